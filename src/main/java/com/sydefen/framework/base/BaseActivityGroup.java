/*
 * Base for an ActivityGroup host. When tinting is enabled, it makes the status bar translucent and
 * tinted and applies fitsSystemWindows to each content view. It also plays enter and exit
 * transitions and reports resume and pause to PageTracker. onCreate sets up the tint before
 * calling initViews and then initData, and debug logs are written under the subclass's simple
 * name.
 */
package com.sydefen.framework.base;

import android.annotation.TargetApi;
import android.app.ActivityGroup;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.sydefen.framework.AnimRes;
import com.sydefen.framework.tracker.PageTracker;
import com.sydefen.framework.util.Logger;
import com.sydefen.framework.util.SystemBarTintHelper;

public abstract class BaseActivityGroup extends ActivityGroup implements View.OnClickListener {

	/**
	 * Stays null when isTintEnabled returns false, since only initBarTint creates it.
	 */
	protected SystemBarTintHelper barTint;

	public boolean isTintEnabled() {
		return true;
	}

	protected boolean usesSlideAnimation() {
		return true;
	}

	protected abstract void initData();

	protected abstract void initViews();

	protected abstract boolean isFitsSystemWindows();

	protected abstract int getTintColor();

	protected void applyEnterAnimation() {
		if (usesSlideAnimation()) {
			overridePendingTransition(AnimRes.slideEnter, AnimRes.stay);
		} else {
			overridePendingTransition(AnimRes.plainEnter, AnimRes.stay);
		}
	}

	protected void applyExitAnimation() {
		if (usesSlideAnimation()) {
			overridePendingTransition(AnimRes.stay, AnimRes.slideExit);
		} else {
			overridePendingTransition(AnimRes.stay, AnimRes.plainExit);
		}
	}

	/**
	 * 改变子view Padding为statusbar高度(api>14)
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void setFitsSystemWindows(View view) {
		log("setFitsSystemWindows = " + view);
		if (isTintEnabled() && isFitsSystemWindows()) {
			view.setFitsSystemWindows(true);
		}
	}

	private View inflateContentView(int layoutResID) {
		log("getContentView layoutResID= " + layoutResID);
		View view = LayoutInflater.from(this).inflate(layoutResID, null);
		setFitsSystemWindows(view);
		return view;
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTranslucentStatus(boolean isOpen) {

		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (isOpen) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	/**
	 * The translucent flag is set only on KitKat and later, but the tint helper is created on any
	 * API level while tinting is enabled.
	 */
	private void initBarTint() {
		if (isTintEnabled()) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				setTranslucentStatus(true);
			}
			barTint = new SystemBarTintHelper(this);
			barTint.setStatusBarVisible(isFitsSystemWindows());
			barTint.setStatusBarBackgroundResource(getTintColor());
		}
	}

	protected void log(String message) {
		Logger.debug(this.getClass().getSimpleName(), message);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initBarTint();
		initViews();
		applyEnterAnimation();
		initData();

	}

	@Override
	public void finish() {
		super.finish();
		applyExitAnimation();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Only resume and pause are reported here; no pageStart or pageEnd calls are made, unlike
		// in BaseActivity.
		PageTracker.pause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		PageTracker.resume(this);
	}

	/**
	 * super is not called, so the group saves neither its window state nor the state of the child
	 * activities it hosts when the system asks.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// 不保存页面状态
	}

	@Override
	public void setContentView(int layoutResID) {
		log("setContentView layoutResID= " + layoutResID);
		// Calls super directly with the already prepared view, so the View overload below and its
		// second setFitsSystemWindows call are skipped.
		super.setContentView(inflateContentView(layoutResID));
	}

	@Override
	public void setContentView(View view) {
		setFitsSystemWindows(view);
		log("setContentView view= " + view);
		super.setContentView(view);
	}

}
