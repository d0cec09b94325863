package com.sina.weibo.sdk.openapi;

import android.content.Context;

/**
 * Stand-in for the Sina Weibo SDK's UsersAPI (obfuscated com.sina.weibo.sdk.openapi.c); not the
 * real SDK, and nothing is fetched. A user lookup only keeps the uid (getLastUid); its listener is
 * never called.
 */
public class c {
	private static volatile long lastUid = -1;

	public c(Context context, String appKey, com.sina.weibo.sdk.a.b token) {
	}

	/**
	 * User lookup by uid.
	 */
	public void a(long uid, com.sina.weibo.sdk.net.f listener) {
		lastUid = uid;
	}

	/** The uid of the last lookup, or -1. */
	public static long getLastUid() {
		return lastUid;
	}
}
