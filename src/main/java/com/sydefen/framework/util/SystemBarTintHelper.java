/*
 * Adds tint views behind a translucent status bar and navigation bar on API 19 and later. The
 * constructor reads whether the activity's theme or window flags request translucency, asks
 * SystemBarConfig whether a navigation bar exists and for bar sizes and position, then inserts a
 * hidden tint view into the decor view for each translucent bar. After construction only the
 * status bar tint can be changed, through the two setters. A static initializer reads the
 * qemu.hw.mainkeys system property by reflection once per class load.
 */
package com.sydefen.framework.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

/**
 * 在Android 4.4中可以实现透明状态栏。
 *
 *为了实现这个功能，只需要在values/style.xml中添加如下配置：
 *
 *<item name="android:windowTranslucentStatus">true</item>
 *<item name="android:windowTranslucentNavigation">true</item>
 *
 */
public class SystemBarTintHelper {
    /**
     * Holds the qemu.hw.mainkeys system property, or null below API 19 or when the reflective
     * lookup throws.
     */
    static String qemuMainKeys;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                //noinspection JavaReflectionMemberAccess
                Method method = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", new Class[]{String.class});
                method.setAccessible(true);
                qemuMainKeys = (String) method.invoke(null, new Object[]{"qemu.hw.mainkeys"});
            } catch (Throwable e) {
                qemuMainKeys = null;
            }
        }

    }

    private final SystemBarConfig config;
    private boolean statusBarVisible;
    /**
     * Set by the theme attribute or by the window flag; when false no status tint view exists and
     * the setters do nothing.
     */
    private boolean translucentStatus;
    /**
     * Also forced false when config reports no navigation bar, so no navigation tint is added
     * then.
     */
    private boolean translucentNavigation;
    /**
     * Null unless translucentStatus is true.
     */
    private View statusBarTintView;
    private View navBarTintView;

    @TargetApi(19)
    public SystemBarTintHelper(Activity activity) {
        Window win = activity.getWindow();
        ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Theme attributes are read first; a window flag set in code turns either mode on as
            // well, but never off.
            TypedArray attrs = activity.obtainStyledAttributes(new int[]{android.R.attr.windowTranslucentStatus, android.R.attr.windowTranslucentNavigation});

            try {
                this.translucentStatus = attrs.getBoolean(0, false);
                this.translucentNavigation = attrs.getBoolean(1, false);
            } finally {
                // A TypedArray must be recycled; finally does it even when a read throws.
                attrs.recycle();
            }

            WindowManager.LayoutParams winParams = win.getAttributes();
            int translucentFlag = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if ((winParams.flags & translucentFlag) != 0) {
                this.translucentStatus = true;
            }

            translucentFlag = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            if ((winParams.flags & translucentFlag) != 0) {
                this.translucentNavigation = true;
            }
        }

        // Built before any view is added, since it supplies the bar sizes and whether the
        // navigation bar is at the bottom.
        this.config = new SystemBarConfig(activity, this.translucentStatus, this.translucentNavigation);
        if (!this.config.hasNavigtionBar()) {
            this.translucentNavigation = false;
        }

        // Runs only after translucentNavigation is final, because addStatusBarView reads it to
        // size the status tint.
        if (this.translucentStatus) {
            this.addStatusBarView(activity, decorViewGroup);
        }

        if (this.translucentNavigation) {
            this.addNavBarView(activity, decorViewGroup);
        }

    }

    private void addStatusBarView(Context context, ViewGroup decorViewGroup) {
        this.statusBarTintView = new View(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.config.getStatusBarHeight());
        params.gravity = Gravity.TOP;
        // With a navigation bar at the side, the status tint stops short of it by that bar's
        // width.
        if (this.translucentNavigation && !this.config.isNavigationAtBottom()) {
            params.rightMargin = this.config.getNavigationBarWidth();
        }

        this.statusBarTintView.setLayoutParams(params);
        this.statusBarTintView.setBackgroundColor(-1728053248);
        // Hidden until setStatusBarVisible(true).
        this.statusBarTintView.setVisibility(View.GONE);
        decorViewGroup.addView(this.statusBarTintView);
    }

    private void addNavBarView(Context context, ViewGroup decorViewGroup) {
        this.navBarTintView = new View(context);
        FrameLayout.LayoutParams params;
        // A bottom bar gets a full-width strip of its height; otherwise a full-height strip of its
        // width on the right.
        if (this.config.isNavigationAtBottom()) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.config.getNavigationBarHeight());
            params.gravity = Gravity.BOTTOM;
        } else {
            params = new FrameLayout.LayoutParams(this.config.getNavigationBarWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.RIGHT;
        }

        this.navBarTintView.setLayoutParams(params);
        navBarTintView.setBackgroundColor(-1728053248);
        navBarTintView.setVisibility(View.GONE);

        decorViewGroup.addView(this.navBarTintView);
    }

    public void setStatusBarBackgroundResource(int resId) {
        // Without a translucent status bar there is no tint view, so the call is ignored.
        if (this.translucentStatus) {
            this.statusBarTintView.setBackgroundResource(resId);
        }

    }

    public void setStatusBarVisible(boolean isVisible) {
        // The flag is stored even when no tint view exists.
        this.statusBarVisible = isVisible;
        if (this.translucentStatus) {
            this.statusBarTintView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }

    }
}
