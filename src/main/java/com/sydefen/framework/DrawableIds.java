/*
 * Hard-coded integer constants named for the indicator on and off drawables.
 */
package com.sydefen.framework;

public final class DrawableIds {
	public static final int indicatorOnDrawable = 2130837581;
	public static final int indicatorOffDrawable = 2130837582;
}
