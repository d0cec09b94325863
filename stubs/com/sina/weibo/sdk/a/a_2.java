package com.sina.weibo.sdk.a;

import android.content.Context;

/**
 * Stand-in for the Sina Weibo SDK's AuthInfo (obfuscated com.sina.weibo.sdk.a.a, named a_2 in this
 * source); not the real SDK. It only holds the app's sign-in settings.
 */
public class a_2 {
	private final String appKey;
	private final String redirectUrl;
	private final String scope;

	public a_2(Context context, String appKey, String redirectUrl, String scope) {
		this.appKey = appKey;
		this.redirectUrl = redirectUrl;
		this.scope = scope;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getRedirectUrl() {
		return redirectUrl;
	}

	public String getScope() {
		return scope;
	}
}
