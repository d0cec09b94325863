/*
 * Hard-coded integer constants named for three framework layouts.
 */
package com.sydefen.framework;

public final class LayoutIds {
	public static final int getPicLayout = 2130903076;
	public static final int indicatorItemLayout = 2130903111;
	public static final int thirdLayoutId = 2130903119;
}
