package com.sina.weibo.sdk.a.a;

import android.app.Activity;

/**
 * Stand-in for the Sina Weibo SDK's SsoHandler (obfuscated com.sina.weibo.sdk.a.a.a, named a_2 in
 * this source); not the real SDK, and nobody is signed in. a(listener) only keeps the listener
 * (getLastListener); a test signs in by calling getLastListener().a(bundle) with "uid",
 * "access_token" and "expires_in" (seconds).
 */
public class a_2 {
	private static volatile com.sina.weibo.sdk.a.c lastListener;

	public a_2(Activity activity, com.sina.weibo.sdk.a.a_2 authInfo) {
	}

	/**
	 * Sign-in: keeps the listener; nothing calls it by itself.
	 */
	public void a(com.sina.weibo.sdk.a.c listener) {
		lastListener = listener;
	}

	/** The listener of the last sign-in, or null. */
	public static com.sina.weibo.sdk.a.c getLastListener() {
		return lastListener;
	}

	/** Forgets the last sign-in. */
	public static void reset() {
		lastListener = null;
	}
}
