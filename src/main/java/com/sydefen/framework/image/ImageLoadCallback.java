/*
 * Load callback for ImageLoader that passes each finished bitmap to showBitmap, which fades it in
 * from the placeholder color. Nothing is done here for failures or progress updates.
 */
package com.sydefen.framework.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

public class ImageLoadCallback extends DefaultBitmapLoadCallBack<View> {

	final ImageLoader loader;

	public ImageLoadCallback(ImageLoader loader) {
		super();
		this.loader = loader;
	}

	@Override
	public void onLoadFailed(View v, String url, Drawable drawable) {

	}

	@Override
	public void onLoadCompleted(View v, String url, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
		loader.showBitmap(v, bitmap);
	}

	@Override
	public void onLoading(View view, String uri, BitmapDisplayConfig config, long total, long current) {

	}
}
