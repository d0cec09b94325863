package com.lidroid.xutils.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Replacement for xUtils' obfuscated helper com.lidroid.xutils.util.f (not the real SDK): cache
 * folder paths, and the step the downloader a_2 takes before opening a connection.
 */
public class f {

	/**
	 * Path of the folder dirName under the app's external cache dir, or under getCacheDir() when
	 * there is no mounted external storage. The folder is not created.
	 */
	public static String a(Context context, String dirName) {
		File cacheDir = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			cacheDir = context.getExternalCacheDir();
		}
		if (cacheDir == null) {
			cacheDir = context.getCacheDir();
		}
		return new File(cacheDir, dirName).getPath();
	}

	/**
	 * Called by a_2 before each download. The real SDK installed a trust-all SSL socket factory
	 * and hostname verifier for every HttpsURLConnection in the process here; that switches off
	 * certificate checks for the whole app, so this replacement leaves HTTPS settings alone and
	 * does nothing.
	 */
	public static void b() {
	}
}
