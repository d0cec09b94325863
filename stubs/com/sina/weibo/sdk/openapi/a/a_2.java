package com.sina.weibo.sdk.openapi.a;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Sina Weibo SDK's error model (obfuscated com.sina.weibo.sdk.openapi.a.a, named
 * a_2 in this source); not the real SDK.
 */
public class a_2 {
	/** "error": the message. */
	public String a;
	/** "error_code", e.g. "10014". */
	public String b;

	/**
	 * Parses an error body such as {"error":"...","error_code":10014}; absent keys give "". Null for
	 * an empty or non-JSON text.
	 */
	public static a_2 a(String json) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			JSONObject object = new JSONObject(json);
			a_2 info = new a_2();
			info.a = object.optString("error");
			info.b = object.optString("error_code");
			return info;
		} catch (JSONException e) {
			return null;
		}
	}
}
