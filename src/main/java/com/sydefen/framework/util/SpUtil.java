/*
 * Lazily created singleton that stores boolean flags, keyed by SpTag, in a private
 * SharedPreferences file opened from the application instance. A flag that was never saved reads
 * as true.
 */
package com.sydefen.framework.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sydefen.framework.LBaseApplication;

/**
 * 引导页是否显示
 */

public class SpUtil {
    private static SpUtil instance;

    /**
     * Creates the instance, and with it the preferences handle, on the first call; later calls
     * return the same object.
     */
    public static SpUtil getInstance() {
        if (SpUtil.instance == null) {
            SpUtil.instance = new SpUtil();
        }
        return SpUtil.instance;
    }

    private SharedPreferences preferences;

    private SpUtil() {
        initPreferences(LBaseApplication.getInstance());

    }

    private void initPreferences(Context context) {
        preferences = context.getSharedPreferences("first_guide_sp", Context.MODE_PRIVATE);
    }

    // 保存标志
    public void saveFlag(SpTag tag,boolean flag) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(tag. getKey(),flag);
        // commit writes synchronously on the calling thread; its success result is discarded.
        editor.commit();
    }

    // 读取标志
    public boolean getFlag(SpTag tag) {
        // Defaults to true, so IS_FIRST_RUN reads true until saveFlag stores false for it.
        return preferences.getBoolean(tag.getKey(), true);
    }

    /**
     * Titles for SharedPreference
     */
    public enum SpTag {

        /**
         * The key string is what is stored in the file, so changing it makes saved values
         * unreachable and the flag reads true again.
         */
        IS_FIRST_RUN("is_first_run_v100", false);

        private String mKey;
        /**
         * Exposed through isReset; nothing in this class reads it.
         */
        private boolean mReset;

        SpTag(String key, boolean reset) {
            mKey = key;
            mReset = reset;
        }

        public String getKey() {
            return mKey;
        }

        public boolean isReset(){
           return mReset;
        }
    }
}
