package com.sydefen.framework.share.weibo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微博用户, the fields of a Weibo user object that are kept.
 */
public class WeiboUser {
	public String id;
	public String screen_name;
	public String name;

	/**
	 * Returns null when the text is not a JSON object.
	 */
	public static WeiboUser parse(String json) {
		try {
			JSONObject object = new JSONObject(json);
			WeiboUser user = new WeiboUser();
			user.id = object.optString("id", "");
			user.screen_name = object.optString("screen_name", "");
			user.name = object.optString("name", "");
			return user;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
