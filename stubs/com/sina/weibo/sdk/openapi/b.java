package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for the Sina Weibo SDK's StatusesAPI (obfuscated com.sina.weibo.sdk.openapi.b); not the
 * real SDK, and nothing is posted. A post only keeps its text, picture and listener
 * (getLastStatus, getLastBitmap, getLastListener); no listener is called by itself.
 */
public class b {
	private static volatile String lastStatus;
	private static volatile Bitmap lastBitmap;
	private static volatile com.sina.weibo.sdk.net.f lastListener;

	public b(Context context, String appKey, com.sina.weibo.sdk.a.b token) {
	}

	/**
	 * Text post.
	 */
	public void a(String status, String lat, String lon, com.sina.weibo.sdk.net.f listener) {
		lastStatus = status;
		lastBitmap = null;
		lastListener = listener;
	}

	/**
	 * Post with a picture.
	 */
	public void a(String status, Bitmap bitmap, String lat, String lon, com.sina.weibo.sdk.net.f listener) {
		lastStatus = status;
		lastBitmap = bitmap;
		lastListener = listener;
	}

	/** The text of the last post, or null. */
	public static String getLastStatus() {
		return lastStatus;
	}

	/** The picture of the last post, or null (also for a text post). */
	public static Bitmap getLastBitmap() {
		return lastBitmap;
	}

	/** The listener of the last post, or null. */
	public static com.sina.weibo.sdk.net.f getLastListener() {
		return lastListener;
	}

	/** Forgets the last post. */
	public static void reset() {
		lastStatus = null;
		lastBitmap = null;
		lastListener = null;
	}
}
