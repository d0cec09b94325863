/*
 * Base screen with a sliding side menu run by SlidingHelper. The main content is registered with
 * the helper as the above view, the menu comes in through setBehindContentView, and lifecycle, key
 * and state events are forwarded to the helper. onCreate builds the helper, then calls initViews,
 * initSliding, initData and initListeners in that order. Views not found in the main content are
 * looked up through the helper, and page start and end are reported on resume and pause.
 */
package com.sydefen.framework.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.sydefen.framework.AnimRes;
import com.sydefen.framework.tracker.PageTracker;
import com.sydefen.framework.sliding.SlidingHelper;

/**
 * slidingmenu 配置页面
 */
public abstract class BaseSlidingActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Static, so all subclasses share it; it holds the simple name of the instance created last.
	 */
	protected static String logTag = "TAG";
	/**
	 * Holds the application context rather than this activity.
	 */
	protected Context context;
	protected SlidingHelper slidingHelper;
	protected FragmentManager fragmentManager;

	protected boolean usesSlideAnimation() {
		return true;
	}

	protected abstract void initViews();

	protected abstract void initSliding();

	protected abstract void initData();

	protected abstract void initListeners();

	protected void applyEnterAnimation() {
		if (usesSlideAnimation()) {
			overridePendingTransition(AnimRes.slideEnter, AnimRes.stay);
		} else {
			overridePendingTransition(AnimRes.plainEnter, AnimRes.stay);
		}
	}

	@Override
	public View findViewById(int id) {
		// Falls back to the helper only when the main content has no view with this id, so an id
		// present in both resolves to the main content.
		View v = super.findViewById(id);
		if (v == null) {
			return slidingHelper.findViewById(id);
		}
		return v;
	}

	/**
	 * 开启页面浏览统计
	 */
	protected void startTracking() {
		PageTracker.pageStart(this.getClass().getSimpleName());
		PageTracker.resume(this);
	}

	/**
	 * 结束页面浏览统计
	 */
	protected void stopTracking() {
		PageTracker.pageEnd(this.getClass().getSimpleName());
		PageTracker.pause(this);
	}

	protected void applyExitAnimation() {
		if (usesSlideAnimation()) {
			overridePendingTransition(AnimRes.stay, AnimRes.slideExit);
		} else {
			overridePendingTransition(AnimRes.stay, AnimRes.plainExit);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		applyEnterAnimation();
		context = this.getApplicationContext();
		logTag = this.getClass().getSimpleName();
		slidingHelper = new SlidingHelper(this);
		// Must run before initViews: setBehindContentView and the findViewById fallback both use the
		// menu created here.
		slidingHelper.onCreate(savedInstanceState);
		fragmentManager = getSupportFragmentManager();
		initViews();
		initSliding();
		initData();
		initListeners();
	}

	@Override
	public void finish() {
		super.finish();
		applyExitAnimation();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The helper gets the key first; only keys it does not consume reach the default handling.
		boolean handled = slidingHelper.onKeyUp(keyCode, event);
		if (handled) {
			return handled;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		stopTracking();
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		slidingHelper.onPostCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		startTracking();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		slidingHelper.onSaveInstanceState(outState);
	}

	public void setBehindContentView(View v) {
		setBehindContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setBehindContentView(View v, ViewGroup.LayoutParams params) {
		slidingHelper.setBehindContentView(v, params);
	}

	@Override
	public void setContentView(int id) {
		setContentView(getLayoutInflater().inflate(id, null));
	}

	@Override
	public void setContentView(View v) {
		setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setContentView(View v, ViewGroup.LayoutParams params) {
		super.setContentView(v, params);
		slidingHelper.registerAboveContentView(v, params);
	}

}
