package com.sydefen.framework.util;

import com.sydefen.framework.LBaseApplication;

/**
 * 所有的缓存目录
 */
public class CacheDirs {

    /**
     * 图片缓存目录
     */
    public static String getImageCacheDir() {
        // ensureDirectory runs on every call, not only the first.
        String dir = com.lidroid.xutils.util.f.a(LBaseApplication.getInstance(), "ImageCache");
        DirectoryUtil.ensureDirectory(dir);
        return dir;
    }

    /**
     * 获取Crash保存路径
     */
    public static String getCrashDir() {
        // Same pattern as the image cache, under the name crash.
        String dir = com.lidroid.xutils.util.f.a(LBaseApplication.getInstance(), "crash");
        DirectoryUtil.ensureDirectory(dir);
        return dir;
    }

}
