package com.tencent.connect.b;

import android.content.Context;

/**
 * Stand-in for the QQ open SDK's auth class (obfuscated com.tencent.connect.b.m); not the real
 * SDK. It signs nobody in; it only hands out an empty token.
 */
public class m {
	private final QQToken token = new QQToken();

	private m() {
	}

	public static m a(String appId, Context context) {
		return new m();
	}

	public QQToken a() {
		return token;
	}
}
