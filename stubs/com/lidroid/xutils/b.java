package com.lidroid.xutils;

import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;

/**
 * Replacement for xUtils' obfuscated load task com.lidroid.xutils.b (not the real SDK): one
 * BitmapUtils.display call, run on BitmapUtils' thread pool.
 */
public class b<T extends View> implements Runnable {
	final BitmapUtils owner;
	final T container;
	final String uri;
	final BitmapDisplayConfig config;
	final BitmapLoadCallBack<T> callBack;
	private volatile boolean cancelled;

	b(BitmapUtils owner, T container, String uri, BitmapDisplayConfig config, BitmapLoadCallBack<T> callBack) {
		this.owner = owner;
		this.container = container;
		this.uri = uri;
		this.config = config;
		this.callBack = callBack;
	}

	@Override
	public void run() {
		owner.load(this);
	}

	void cancel() {
		cancelled = true;
	}

	/**
	 * Whether the task was cancelled (a later display call took over its view).
	 */
	public boolean d() {
		return cancelled;
	}

	/**
	 * The target view, or null once the task is cancelled or its view shows another uri.
	 */
	public T a() {
		return !cancelled && owner.isCurrent(this) ? container : null;
	}

	/**
	 * Download progress in bytes; passed to the callback's onLoading on the main thread.
	 */
	public void a(final long total, final long current) {
		owner.post(new Runnable() {
			@Override
			public void run() {
				if (a() != null) {
					callBack.onLoading(container, uri, config, total, current);
				}
			}
		});
	}
}
