package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

/**
 * Replacement for xUtils' BitmapLoadCallBack (not the real SDK). BitmapUtils calls every method on
 * the main thread.
 */
public abstract class BitmapLoadCallBack<T extends View> {

	public abstract void onLoadCompleted(T container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from);

	/**
	 * drawable is null here: this replacement has no "load failed" image.
	 */
	public abstract void onLoadFailed(T container, String uri, Drawable drawable);

	/**
	 * Download progress in bytes; total is -1 when the size is unknown.
	 */
	public void onLoading(T container, String uri, BitmapDisplayConfig config, long total, long current) {
	}
}
