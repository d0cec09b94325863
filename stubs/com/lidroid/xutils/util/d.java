package com.lidroid.xutils.util;

import android.util.Log;

/**
 * Replacement for xUtils' obfuscated log helper com.lidroid.xutils.util.d (not the real SDK).
 */
public class d {

	/**
	 * Logs an error under the tag "xUtils"; a null message is logged as "null".
	 */
	public static void a(String msg, Throwable tr) {
		Log.e("xUtils", String.valueOf(msg), tr);
	}
}
