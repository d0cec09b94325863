package com.sydefen.framework.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.ViewConfiguration;

/**
 * Sizes of the system bars, read from the platform's own dimens. The navigation bar sizes are 0
 * when the device has no navigation bar.
 */
class SystemBarConfig {

    private final int statusBarHeight;
    private final boolean hasNavigationBar;
    private final boolean navigationAtBottom;
    private final int navigationBarHeight;
    private final int navigationBarWidth;

    /**
     * The translucent flags are what the helper found on the window; the sizes do not depend on
     * them.
     */
    SystemBarConfig(Activity activity, boolean translucentStatus, boolean translucentNav) {
        Resources res = activity.getResources();
        Configuration config = res.getConfiguration();
        statusBarHeight = getDimension(res, "status_bar_height");
        hasNavigationBar = hasNavigationBar(activity, res);
        // On phones the bar turns to the side in landscape; on tablets (600dp and up) it stays at
        // the bottom.
        navigationAtBottom = config.smallestScreenWidthDp >= 600 || config.orientation == Configuration.ORIENTATION_PORTRAIT;
        navigationBarHeight = hasNavigationBar ? getDimension(res, "navigation_bar_height") : 0;
        navigationBarWidth = hasNavigationBar ? getDimension(res, "navigation_bar_width") : 0;
    }

    private static int getDimension(Resources res, String name) {
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * qemu.hw.mainkeys overrides the config on emulators: "1" means hardware keys (no bar), "0"
     * means a bar.
     */
    private static boolean hasNavigationBar(Activity activity, Resources res) {
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id == 0) {
            return !ViewConfiguration.get(activity).hasPermanentMenuKey();
        }
        boolean hasBar = res.getBoolean(id);
        if ("1".equals(SystemBarTintHelper.qemuMainKeys)) {
            hasBar = false;
        } else if ("0".equals(SystemBarTintHelper.qemuMainKeys)) {
            hasBar = true;
        }
        return hasBar;
    }

    boolean hasNavigtionBar() {
        return hasNavigationBar;
    }

    int getStatusBarHeight() {
        return statusBarHeight;
    }

    boolean isNavigationAtBottom() {
        return navigationAtBottom;
    }

    int getNavigationBarHeight() {
        return navigationBarHeight;
    }

    int getNavigationBarWidth() {
        return navigationBarWidth;
    }
}
