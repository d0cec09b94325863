/*
 * Base screen that sets up a translucent, tinted status bar, passes content views through an
 * optional swipe-to-go-back wrapper, plays enter and exit transitions, and reports page start and
 * end to PageTracker. It also offers a shared loading dialog, toasts and logging. onCreate runs
 * the setup in a fixed order and calls the subclass hooks initViews, initData and readIntent. When
 * swipe-back is on, a shadow view sits behind the swipe layout and fades as the user drags.
 */
package com.sydefen.framework.base;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sydefen.framework.AnimRes;
import com.sydefen.framework.ViewIds;
import com.sydefen.framework.tracker.PageTracker;
import com.sydefen.framework.util.Logger;
import com.sydefen.framework.util.SystemBarTintHelper;
import com.sydefen.framework.util.ToastUtil;
import com.sydefen.framework.view.LImageView;
import com.sydefen.framework.view.SwipeBackLayout;
import com.sydefen.framework.view.SwipeListener;

public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener, SwipeListener {

	/**
	 * Stays "TAG" until onCreate replaces it with the subclass's simple name.
	 */
	protected String logTag = "TAG";
	protected SystemBarTintHelper barTint;
	private ProgressDialog progressDialog;
	public Context context;
	private SwipeBackLayout swipeLayout;
	private ImageView shadowView;

	protected boolean usesSlideAnimation() {
		return true;
	}

	/**
	 * Needs swipeLayout, which is created only when setContentView runs while isSwipeBackEnabled
	 * returns true.
	 */
	public void setDragEdge(SwipeBackLayout.DragEdge dragEdge) {
		swipeLayout.setDragEdge(dragEdge);
	}

	public boolean isTranslucentEnabled() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	}

	protected boolean isSwipeBackEnabled() {
		return false;
	}

	public int getBackgroundColor() {
		return ViewIds.pageBackgroundColor;
	}

	protected abstract void initData();

	protected abstract void initViews();

	protected abstract void readIntent();

	protected abstract boolean isFitsSystemWindows();

	protected abstract int getTintColor();

	public void log(Object message) {
		logTagged(logTag, message);
	}

	/**
	 * 转入页面启动动画
	 */
	protected void applyEnterAnimation() {
		if (usesSlideAnimation()) {
			overridePendingTransition(AnimRes.slideEnter, AnimRes.stay);
		} else {
			overridePendingTransition(AnimRes.plainEnter, AnimRes.stay);
		}
	}

	/**
	 * 转入页面退出动画
	 */
	protected void applyExitAnimation() {
		if (usesSlideAnimation()) {
			overridePendingTransition(AnimRes.stay, AnimRes.slideExit);
		} else {
			overridePendingTransition(AnimRes.stay, AnimRes.plainExit);
		}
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

	/**
	 * 打开loading
	 */
	public void showLoading() {
		showProgress("正在加载...");
	}

	/**
	 * 关闭loading
	 */
	public void hideLoading() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		stopTracking();
	}

	@Override
	protected void onResume() {
		super.onResume();
		startTracking();
	}

	/**
	 * 改变子view Padding为statusbar高度(api>14)
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void setFitsSystemWindows(View view) {
		if (isTranslucentEnabled() && isFitsSystemWindows()) {
			view.setFitsSystemWindows(true);
		}
	}

	/**
	 * 设置状态栏背景状态（api>=19有效）
	 */
	@TargetApi(19)
	protected void setTranslucentStatus(boolean open) {
		Window window = getWindow();
		WindowManager.LayoutParams winParams = window.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

		if (open) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		window.setAttributes(winParams);
	}

	protected void logTagged(String tag, Object message) {
		Logger.debug(tag, message);
	}

	/**
	 * 展示ProgressDialog
	 */
	public void showProgress(String msg) {
		// The dialog is built once and reused, and back presses or outside touches cannot cancel
		// it, so hideLoading is how it closes. Each call replaces the message, even while the
		// dialog is already showing.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
		}
		progressDialog.setMessage(msg);
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	public void showToast(String message) {
		ToastUtil.showShort(message);
	}

	
	/**
	 * 初始化View
	 */
	private View inflateView(int layoutId) {
		return LayoutInflater.from(this).inflate(layoutId, null);
	}

	/**
	 * 配置半透明状态栏
	 */
	private void setupTranslucent() {
		if (isTranslucentEnabled()) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				setTranslucentStatus(true);
			}
		}
	}

	/**
	 * 包装SwipeBackLayout控件
	 */
	private View wrapWithSwipeBack() {
		RelativeLayout wrapper = new RelativeLayout(this);
		swipeLayout = new SwipeBackLayout(this);
		swipeLayout.setOnSwipeListener(this);
		setDragEdge(SwipeBackLayout.DragEdge.LEFT);
		shadowView = new LImageView(this);
		// getBackgroundColor returns a color resource id, which is resolved here to the actual
		// color.
		shadowView.setBackgroundColor(getResources().getColor(getBackgroundColor()));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		wrapper.addView(shadowView, params);
		wrapper.addView(swipeLayout);
		return wrapper;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		logTag = getClass().getSimpleName();
		// Order matters: the status bar is made translucent and tinted before initViews sets the
		// content, the enter transition follows, and readIntent runs last, so initViews and
		// initData cannot yet see values read from the intent.
		setupTranslucent();
		barTint = new SystemBarTintHelper(this);
		barTint.setStatusBarVisible(isFitsSystemWindows());
		barTint.setStatusBarBackgroundResource(getTintColor());
		initViews();
		applyEnterAnimation();
		initData();
		readIntent();
	}

	@Override
	public void onSwipeScroll(float offset, float precent) {
		// The shadow fades as the drag progresses: a precent of 0.25 gives alpha 0.75, and a full
		// drag of 1 leaves it invisible.
		shadowView.setAlpha(1 - precent);
	}

	@Override
	public void setContentView(int layoutResID) {
		setContentView(this.inflateView(layoutResID));
	}

	@Override
	public void setContentView(View view) {
		View target;
		// With swipe-back on, the wrapper becomes the window content and the subclass view goes
		// inside swipeLayout. fitsSystemWindows is applied to whichever view becomes the window
		// content.
		if (isSwipeBackEnabled()) {
			target = wrapWithSwipeBack();
		} else {
			target = view;
		}
		setFitsSystemWindows(target);
		super.setContentView(target);
		// The subclass view is added only after the wrapper is attached, and isSwipeBackEnabled is
		// asked a second time, so it must give the same answer both times.
		if (isSwipeBackEnabled()) {
			swipeLayout.addView(view);
		}
	}

	@Override
	public void finish() {
		super.finish();
		// overridePendingTransition is called right after finish, so the exit transition replaces
		// the default one.
		applyExitAnimation();
	}

}
