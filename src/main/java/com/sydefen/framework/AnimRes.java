package com.sydefen.framework;

import com.it.quicklawyer.R;

/**
 * 页面切换动画
 */
public final class AnimRes {
	/**
	 * Slides in from the right.
	 */
	public static final int slideEnter = R.anim.slide_enter;
	/**
	 * Slides out to the right.
	 */
	public static final int slideExit = R.anim.slide_exit;
	public static final int plainEnter = R.anim.plain_enter;
	public static final int plainExit = R.anim.plain_exit;
	/**
	 * Holds the page still while the other one animates.
	 */
	public static final int stay = R.anim.stay;
	/**
	 * The GetPicActivity panel sliding up from the bottom.
	 */
	public static final int panelEnter = R.anim.panel_enter;
}
