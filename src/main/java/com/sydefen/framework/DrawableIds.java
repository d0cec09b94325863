package com.sydefen.framework;

public final class DrawableIds {
	/**
	 * Compile-time constants, so callers hold copies; changes need recompiling them.
	 */
	public static final int firstDrawableId = 2130837581;
	public static final int secondDrawableId = 2130837582;
}
