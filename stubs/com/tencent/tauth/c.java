package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the QQ open SDK's entry class (obfuscated com.tencent.tauth.c), used for QZone
 * shares; not the real SDK, and nothing reaches QQ. a(Activity, Bundle, b) only keeps the share
 * params (getLastParams); the listener is never called.
 */
public class c {
	private static volatile Bundle lastParams;

	private c() {
	}

	public static c a(String appId, Context context) {
		return new c();
	}

	/**
	 * QZone share: keeps the params.
	 */
	public void a(Activity activity, Bundle params, b listener) {
		lastParams = params;
	}

	/** The params of the last QZone share, or null. */
	public static Bundle getLastParams() {
		return lastParams;
	}
}
