package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for the Sina Weibo SDK's StatusesAPI (obfuscated com.sina.weibo.sdk.openapi.b); not the
 * real SDK, and nothing is posted. A post only keeps its text and picture (getLastStatus,
 * getLastBitmap); its listener is never called.
 */
public class b {
	private static volatile String lastStatus;
	private static volatile Bitmap lastBitmap;

	public b(Context context, String appKey, com.sina.weibo.sdk.a.b token) {
	}

	/**
	 * Text post.
	 */
	public void a(String status, String lat, String lon, com.sina.weibo.sdk.net.f listener) {
		lastStatus = status;
		lastBitmap = null;
	}

	/**
	 * Post with a picture.
	 */
	public void a(String status, Bitmap bitmap, String lat, String lon, com.sina.weibo.sdk.net.f listener) {
		lastStatus = status;
		lastBitmap = bitmap;
	}

	/** The text of the last post, or null. */
	public static String getLastStatus() {
		return lastStatus;
	}

	/** The picture of the last post, or null (also for a text post). */
	public static Bitmap getLastBitmap() {
		return lastBitmap;
	}

	/** Forgets the last post. */
	public static void reset() {
		lastStatus = null;
		lastBitmap = null;
	}
}
