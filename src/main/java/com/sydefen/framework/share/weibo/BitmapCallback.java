/*
 * Receives the outcome of a bitmap download, either a decoded Bitmap or an error signal.
 */
package com.sydefen.framework.share.weibo;

import android.graphics.Bitmap;

public interface BitmapCallback {
	public void onError();

	public void onBitmap(Bitmap bitmap);
}
