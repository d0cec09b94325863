package com.sina.weibo.sdk.a;

import android.content.Context;

/**
 * Stand-in for the Sina Weibo SDK's AuthInfo (obfuscated com.sina.weibo.sdk.a.a, named a_2 in this
 * source); not the real SDK. It takes the app's sign-in settings and keeps nothing.
 */
public class a_2 {

	public a_2(Context context, String appKey, String redirectUrl, String scope) {
	}
}
