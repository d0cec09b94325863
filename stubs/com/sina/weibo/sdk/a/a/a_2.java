package com.sina.weibo.sdk.a.a;

import android.app.Activity;

/**
 * Stand-in for the Sina Weibo SDK's SsoHandler (obfuscated com.sina.weibo.sdk.a.a.a, named a_2 in
 * this source); not the real SDK, and nobody is signed in. a(listener) only keeps the listener and
 * the AuthInfo (getLastListener, getLastAuthInfo); a test signs in by calling
 * getLastListener().a(bundle) with "uid", "access_token" and "expires_in" (seconds).
 */
public class a_2 {
	private static volatile com.sina.weibo.sdk.a.c lastListener;
	private static volatile com.sina.weibo.sdk.a.a_2 lastAuthInfo;

	private final com.sina.weibo.sdk.a.a_2 authInfo;

	public a_2(Activity activity, com.sina.weibo.sdk.a.a_2 authInfo) {
		this.authInfo = authInfo;
	}

	/**
	 * Sign-in: keeps the listener; nothing calls it by itself.
	 */
	public void a(com.sina.weibo.sdk.a.c listener) {
		lastListener = listener;
		lastAuthInfo = authInfo;
	}

	/** The listener of the last sign-in, or null. */
	public static com.sina.weibo.sdk.a.c getLastListener() {
		return lastListener;
	}

	/** The AuthInfo (app key, redirect URL, scope) of the last sign-in, or null. */
	public static com.sina.weibo.sdk.a.a_2 getLastAuthInfo() {
		return lastAuthInfo;
	}

	/** Forgets the last sign-in. */
	public static void reset() {
		lastListener = null;
		lastAuthInfo = null;
	}
}
