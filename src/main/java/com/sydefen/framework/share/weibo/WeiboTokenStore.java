/*
 * Saves and loads a token in the com_weibo_sdk_android SharedPreferences file under the keys uid,
 * access_token and expires_in.
 */
package com.sydefen.framework.share.weibo;

import android.content.Context;
import android.content.SharedPreferences;

public class WeiboTokenStore {

	public static void saveToken(Context context, com.sina.weibo.sdk.a.b token) {
		// A null context or a null token saves nothing.
		if (context == null || token == null) {
			return;
		}

		SharedPreferences weibo = context.getSharedPreferences(
				"com_weibo_sdk_android", Context.MODE_APPEND);
		SharedPreferences.Editor editor = weibo.edit();
		editor.putString("uid", token.b());
		editor.putString("access_token", token.c());
		editor.putLong("expires_in", token.d());
		// commit writes synchronously on the calling thread.
		editor.commit();
	}

	public static com.sina.weibo.sdk.a.b loadToken(Context context) {
		com.sina.weibo.sdk.a.b token = null;
		// Returns null only for a null context. Otherwise, missing keys load as empty strings and
		// 0.
		if (context == null) {
			return token;
		}

		token = new com.sina.weibo.sdk.a.b();
		SharedPreferences weibo = context.getSharedPreferences(
				"com_weibo_sdk_android", Context.MODE_APPEND);
		token.a(weibo.getString("uid", ""));
		token.b(weibo.getString("access_token", ""));
		token.a(weibo.getLong("expires_in", 0L));
		return token;
	}

}
