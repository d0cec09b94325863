package com.sydefen.framework.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.sydefen.framework.activity.GetPicActivity;
import com.sydefen.framework.exception.LException;

/**
 * Starts the picture, market and browser screens. Each method throws LException when no activity
 * answers its intent.
 */
public class PhotoPicker {

    /**
     * 选择图片: opens GetPicActivity; the saved file comes back in the "image_path" extra.
     */
    public static void pickImage(Activity activity, int requestCode) throws LException {
        Intent intent = new Intent(activity, GetPicActivity.class);
        checkAnswered(activity, intent);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开相册; the picked image's uri comes back as the result data.
     */
    public static void openGallery(Activity activity, int requestCode) throws LException {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        checkAnswered(activity, intent);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 拍照; the camera writes the photo to out.
     */
    public static void openCamera(Activity activity, int requestCode, Uri out) throws LException {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
        checkAnswered(activity, intent);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 裁剪图片 to a square; the cropped bitmap comes back in the "data" extra.
     */
    public static void cropImage(Activity activity, Uri uri, int requestCode) throws LException {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // The bitmap travels in the result intent, so it is kept small.
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        checkAnswered(activity, intent);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开应用市场 at this app's page; context may be the application context.
     */
    public static void openMarket(Context context) throws LException {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        checkAnswered(context, intent);
        context.startActivity(intent);
    }

    /**
     * 用浏览器打开 url
     */
    public static void openBrowser(Context context, String url) throws LException {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        checkAnswered(context, intent);
        context.startActivity(intent);
    }

    private static void checkAnswered(Context context, Intent intent) throws LException {
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            throw new LException("no activity for " + intent);
        }
    }
}
