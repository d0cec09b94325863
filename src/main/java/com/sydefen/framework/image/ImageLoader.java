/*
 * Shared loader that fetches images through xUtils BitmapUtils, with a disk cache in the image
 * cache dir, and shows each result by fading in from a placeholder color. init must run before
 * display, because init creates bitmapUtils. display attaches an ImageLoadCallback that calls back
 * into showBitmap.
 */
package com.sydefen.framework.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.sydefen.framework.LBaseApplication;
import com.sydefen.framework.ViewIds;
import com.sydefen.framework.util.CacheDirs;

public class ImageLoader {

	private static ImageLoader instance;
	/**
	 * Built once, when the class first loads, so the application instance must already exist by
	 * then. The same drawable is used in every transition.
	 */
	private static final ColorDrawable placeholder = new ColorDrawable(LBaseApplication.getInstance().getResources().getColor(ViewIds.imagePlaceholderColor));
	/**
	 * A value of -1 means no size has been set. Because both fields are static, setSize changes
	 * the size for every caller.
	 */
	private static int width = -1;
	private static int height = -1;
	private BitmapUtils bitmapUtils;

	public static ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	/**
	 * 用占位色和新Bitmap做过渡动画显示Bitmap
	 */
	@SuppressWarnings("deprecation")
	void showBitmap(View target, Bitmap bitmap) {
		TransitionDrawable td = new TransitionDrawable(new Drawable[] { placeholder, new BitmapDrawable(target.getResources(), bitmap) });
		if (target instanceof ImageView) {
			((ImageView) target).setImageDrawable(td);
		} else {
			target.setBackgroundDrawable(td);
		}
		// The placeholder layer fades into the bitmap over 500 ms.
		td.startTransition(500);
	}

	private ImageLoader() {

	}

	/**
	 * 设置图片加载后的尺寸
	 */
	public void setSize(int width, int height) {
		ImageLoader.width = width;
		ImageLoader.height = height;
	}

	/**
	 * 初始化ImageLoader的设置
	 */
	public void init(Context context) {
		bitmapUtils = new BitmapUtils(context, CacheDirs.getImageCacheDir());
		bitmapUtils.c(3).b(true).a(true).a(Bitmap.Config.RGB_565);
	}

	/**
	 * 显示图片
	 */
	public void display(View target, String url) {
		displayWithCallback(target, url, new ImageLoadCallback(this));
	}

	public void displayWithCallback(View target, String url, BitmapLoadCallBack<View> loadCallBack) {
		// The size is passed only after setSize has given a positive width; the height is passed
		// as it was set.
		if (width > 0) {
			bitmapUtils.a(width).b(height);
		}
		bitmapUtils.display(target, url, loadCallBack);
	}
}
