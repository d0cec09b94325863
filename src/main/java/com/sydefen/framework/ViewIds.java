/*
 * Hard-coded integer constants named for a page background color and an image placeholder color.
 */
package com.sydefen.framework;

public final class ViewIds {
	public static final int pageBackgroundColor = 2131361805;
	public static final int imagePlaceholderColor = 2131361871;
}
