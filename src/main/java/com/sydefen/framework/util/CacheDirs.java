/*
 * Static helpers that give the image and crash cache directories and new photo file names. Each
 * directory getter passes the application instance and a folder label to
 * com.lidroid.xutils.util.f.a, then creates the returned path if it does not exist yet, so callers
 * can write into it directly.
 */
package com.sydefen.framework.util;

import com.sydefen.framework.LBaseApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 所有的缓存目录
 */
public class CacheDirs {

    /**
     * 图片缓存目录
     */
    public static String getImageCacheDir() {
        String dir = com.lidroid.xutils.util.f.a(LBaseApplication.getInstance(), "ImageCache");
        ensureDirectory(dir);
        return dir;
    }

    /**
     * 获取Crash保存路径
     */
    public static String getCrashDir() {
        String dir = com.lidroid.xutils.util.f.a(LBaseApplication.getInstance(), "crash");
        ensureDirectory(dir);
        return dir;
    }

    /**
     * 新图片文件名, from the current time, e.g. IMG_20240101_120000_123.jpg
     */
    public static String newFileName() {
        // Locale.US keeps the digits ASCII whatever the device locale; two names collide only when
        // made within the same millisecond.
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg";
    }

    /**
     * mkdirs also creates any missing parent directories; an existing path is left untouched.
     */
    private static void ensureDirectory(String dir) {
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

}
