package com.lidroid.xutils.bitmap.callback;

/**
 * Replacement for xUtils' BitmapLoadFrom (not the real SDK): where a delivered bitmap came from.
 */
public enum BitmapLoadFrom {
	MEMORY_CACHE, DISK_CACHE, URI
}
