/*
 * Keeps auth values as longs and strings in one private SharedPreferences file through a single
 * shared instance; each put writes to disk at once, and each get falls back to the caller's
 * default when no file could be opened.
 */
package com.sydefen.framework.share;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 认证信息保存
 */
public class AuthStore {
    private static AuthStore instance;
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;
    private AuthStore(Context context) {
        initPrefs(context);
    }
    /** 得到实例 */
    public static AuthStore getInstance(Context context) {
        if (instance == null) {
            // The application context is kept rather than the caller's, and only the context of
            // the first call is ever used.
            instance = new AuthStore(context.getApplicationContext());
        }
        return instance;
    }
    private void initPrefs(Context context) {
        if (null != context) {
            if (null == prefs) {
                prefs = context.getSharedPreferences("share_auth_data", Context.MODE_PRIVATE);
            }
            if (null == editor) {
                editor = prefs.edit();
            }
        }
    }
    /** 类型为Long的值存储 */
    public void putLong(String key, long value) {
        if (null != editor) {
            editor.putLong(key, value);
            // commit writes synchronously and returns only once the value is on disk.
            editor.commit();
        }
    }
    /** 类型为String的值存储 */
    public void putString(String key, String value) {
        if (null != editor) {
            editor.putString(key, value);
            editor.commit();
        }
    }
    public long getLong(String key, long defaultValue) {
        return null != prefs ? prefs.getLong(key, defaultValue) : defaultValue;
    }
    public String getString(String key, String defaultValue) {
        return null != prefs ? prefs.getString(key, defaultValue) : defaultValue;
    }
}
