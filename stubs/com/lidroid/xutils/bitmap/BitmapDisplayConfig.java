/*
 * Holds a decode's Bitmap.Config (ARGB_8888 unless set) and max size; copy duplicates all three.
 */
package com.lidroid.xutils.bitmap;

import android.graphics.Bitmap;

/**
 * Replacement for xUtils' BitmapDisplayConfig (not the real SDK): the decode settings of one
 * display call.
 */
public class BitmapDisplayConfig {
	private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
	private int maxWidth;
	private int maxHeight;

	public Bitmap.Config getBitmapConfig() {
		return bitmapConfig;
	}

	public void setBitmapConfig(Bitmap.Config bitmapConfig) {
		this.bitmapConfig = bitmapConfig;
	}

	public int getMaxWidth() {
		return maxWidth;
	}

	public void setMaxWidth(int maxWidth) {
		this.maxWidth = maxWidth;
	}

	public int getMaxHeight() {
		return maxHeight;
	}

	public void setMaxHeight(int maxHeight) {
		this.maxHeight = maxHeight;
	}

	public BitmapDisplayConfig copy() {
		BitmapDisplayConfig copy = new BitmapDisplayConfig();
		copy.bitmapConfig = bitmapConfig;
		copy.maxWidth = maxWidth;
		copy.maxHeight = maxHeight;
		return copy;
	}
}
