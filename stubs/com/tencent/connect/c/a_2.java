package com.tencent.connect.c;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.b.QQToken;

/**
 * Stand-in for the QQ open SDK's share-to-friend class (obfuscated com.tencent.connect.c.a, named
 * a_2 in this source); not the real SDK, and nothing reaches QQ. a(Activity, Bundle, b) only keeps
 * the share params and the listener (getLastParams, getLastListener); no result comes back by
 * itself.
 */
public class a_2 {
	private static volatile Bundle lastParams;
	private static volatile com.tencent.tauth.b lastListener;

	public a_2(Context context, QQToken token) {
	}

	/**
	 * Share to a QQ friend: keeps the params ("title", "targetUrl", "summary", ...) and the
	 * listener.
	 */
	public void a(Activity activity, Bundle params, com.tencent.tauth.b listener) {
		lastParams = params;
		lastListener = listener;
	}

	/** The params of the last share to a friend, or null. */
	public static Bundle getLastParams() {
		return lastParams;
	}

	/** The listener of the last share to a friend, or null. */
	public static com.tencent.tauth.b getLastListener() {
		return lastListener;
	}

	/** Forgets the last share. */
	public static void reset() {
		lastParams = null;
		lastListener = null;
	}
}
