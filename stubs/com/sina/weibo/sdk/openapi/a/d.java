package com.sina.weibo.sdk.openapi.a;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Sina Weibo SDK's status list model (obfuscated com.sina.weibo.sdk.openapi.a.d);
 * not the real SDK.
 */
public class d {
	/** "total_number". */
	public int e;

	/**
	 * Null for an empty or non-JSON text.
	 */
	public static d a(String json) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			d list = new d();
			list.e = new JSONObject(json).optInt("total_number");
			return list;
		} catch (JSONException ex) {
			return null;
		}
	}
}
