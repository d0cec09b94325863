package com.lidroid.xutils.util;

import java.io.Closeable;

/**
 * Replacement for xUtils' obfuscated IO helper com.lidroid.xutils.util.c (not the real SDK).
 */
public class c {

	/**
	 * Closes quietly: a null argument and any failure are ignored.
	 */
	public static void a(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (Throwable ignored) {
			}
		}
	}
}
