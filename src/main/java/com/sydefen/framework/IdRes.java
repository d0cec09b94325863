package com.sydefen.framework;

import com.it.quicklawyer.R;

/**
 * View ids the framework looks up in its layouts.
 */
public final class IdRes {
	// GetPicActivity
	public static final int picRoot = R.id.pic_root;
	public static final int picPanel = R.id.pic_panel;
	public static final int cameraButton = R.id.pic_camera_tv;
	public static final int galleryButton = R.id.pic_gallery_tv;
	public static final int cancelButton = R.id.pic_cancel_tv;
	/**
	 * The image in each AutoScrollView indicator item.
	 */
	public static final int indicatorImageId = R.id.indicator_iv;
}
