package com.lidroid.xutils.bitmap.b;

import android.content.Context;

import java.io.OutputStream;

/**
 * Replacement for xUtils' obfuscated downloader base class com.lidroid.xutils.bitmap.b.b (not the
 * real SDK). The project's own a_2 extends it. It has no field a subclass can see, so that a_2's
 * calls c.a(..), d.a(..) and f.b() keep meaning the util classes.
 */
public abstract class b {
	private Context context;
	private final long defaultExpiry = 1000L * 60 * 60 * 24 * 30;
	private final int defaultConnectTimeout = 15 * 1000;
	private final int defaultReadTimeout = 15 * 1000;

	/**
	 * Copies uri into out; returns the expiry time in ms, or -1 when nothing was copied in full.
	 */
	public abstract long a(String uri, OutputStream out, com.lidroid.xutils.b<?> task);

	/**
	 * Set by BitmapUtils before the first download.
	 */
	public void setContext(Context context) {
		this.context = context;
	}

	/** The context, used to open "assets/" uris. */
	public Context a() {
		return context;
	}

	/** Default expiry in ms (30 days). */
	public long b() {
		return defaultExpiry;
	}

	/** Connect timeout in ms (15 s). */
	public int c() {
		return defaultConnectTimeout;
	}

	/** Read timeout in ms (15 s). */
	public int d() {
		return defaultReadTimeout;
	}
}
