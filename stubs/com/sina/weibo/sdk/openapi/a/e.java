package com.sina.weibo.sdk.openapi.a;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Sina Weibo SDK's user model (obfuscated com.sina.weibo.sdk.openapi.a.e); not the
 * real SDK. It reads nothing the app uses.
 */
public class e {

	/**
	 * Null for an empty or non-JSON text.
	 */
	public static e a(String json) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			new JSONObject(json);
			return new e();
		} catch (JSONException ex) {
			return null;
		}
	}
}
