package com.sydefen.framework.util;

import android.widget.Toast;

import com.sydefen.framework.LBaseApplication;

/**
 * Toast 工具类
 */
public class ToastUtil {

    /**
     * Always uses the short duration.
     */
    public static void showShort(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    /**
     * 显示吐丝消息
     *
     * @param msg
     * @param duration
     */
    private static void showToast(String msg, int duration) {
        // Application context, so callers need no Activity; must run on a Looper thread, normally
        // the main one.
        Toast.makeText(LBaseApplication.getInstance(), msg, duration).show();
    }

    /**
     * Shows a message to user
     *
     * @param msg Message to be shown
     * @see Toast#LENGTH_LONG
     */
    public static void showLong(String msg) {
        showToast(msg, Toast.LENGTH_LONG);
    }
}
