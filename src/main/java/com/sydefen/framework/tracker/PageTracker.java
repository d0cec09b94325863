/*
 * Four static hooks that match page and screen lifecycle events with a debug line under one tag:
 * pageStart and pageEnd take a page name, and resume and pause take the screen's context.
 */
package com.sydefen.framework.tracker;

import android.content.Context;

import com.sydefen.framework.util.Logger;

/**
 * 页面浏览统计. Visits are only logged; no analytics service is behind it.
 */
public class PageTracker {

	private static final String TAG = "PageTracker";

	public static void pageStart(String pageName) {
		Logger.debug(TAG, "pageStart " + pageName);
	}

	public static void pageEnd(String pageName) {
		Logger.debug(TAG, "pageEnd " + pageName);
	}

	public static void resume(Context context) {
		// The context's simple class name stands in for a page name, so a null context throws
		// NullPointerException here.
		Logger.debug(TAG, "resume " + context.getClass().getSimpleName());
	}

	public static void pause(Context context) {
		Logger.debug(TAG, "pause " + context.getClass().getSimpleName());
	}
}
