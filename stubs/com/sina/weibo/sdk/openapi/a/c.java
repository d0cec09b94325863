package com.sina.weibo.sdk.openapi.a;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Sina Weibo SDK's status model (obfuscated com.sina.weibo.sdk.openapi.a.c); not
 * the real SDK. It reads nothing the app uses.
 */
public class c {

	/**
	 * Null for an empty or non-JSON text.
	 */
	public static c a(String json) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			new JSONObject(json);
			return new c();
		} catch (JSONException e) {
			return null;
		}
	}
}
