package com.sina.weibo.sdk.b;

import android.util.Log;

/**
 * Stand-in for the Sina Weibo SDK's log helper (obfuscated com.sina.weibo.sdk.b.f); not the real
 * SDK: a debug, b info, c error. A null message is logged as "null".
 */
public class f {

	public static void a(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void b(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void c(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
