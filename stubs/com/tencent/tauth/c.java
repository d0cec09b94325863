package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the QQ open SDK's entry class (obfuscated com.tencent.tauth.c), used for QZone
 * shares; not the real SDK, and nothing reaches QQ. a(Activity, Bundle, b) only keeps the share
 * params and the listener (getLastParams, getLastListener); no result comes back by itself.
 */
public class c {
	private static volatile Bundle lastParams;
	private static volatile b lastListener;

	private c() {
	}

	public static c a(String appId, Context context) {
		return new c();
	}

	/**
	 * QZone share: keeps the params and the listener.
	 */
	public void a(Activity activity, Bundle params, b listener) {
		lastParams = params;
		lastListener = listener;
	}

	/** The params of the last QZone share, or null. */
	public static Bundle getLastParams() {
		return lastParams;
	}

	/** The listener of the last QZone share, or null. */
	public static b getLastListener() {
		return lastListener;
	}

	/** Forgets the last share. */
	public static void reset() {
		lastParams = null;
		lastListener = null;
	}
}
