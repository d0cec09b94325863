/*
 * Scales an image file so that, after its EXIF rotation, it just fits 768 pixels wide by 1024
 * high, and writes the result as a JPEG at quality 70. compressImage first reads only the bounds
 * to choose a sample size, decodes a subsampled bitmap, then rotates and scales it with one Matrix
 * before save encodes it to the destination path.
 */
package com.sydefen.framework.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressor {

    /**
     * JPEG quality on the 0 to 100 scale used by Bitmap.compress.
     */
    private static int getJpegQuality() {
        return 70;// JPEG压缩质量
    }

    /**
     * Returns the smaller of the rounded height and width ratios, or 1 when the image already
     * fits, so the less-reduced side stays near or above its requested size. E.g. 4000x3000
     * against 1024x768 gives round(3.906) = 4 for both, so 1000x750 is decoded.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * Maps the EXIF orientation to degrees for Matrix.preRotate; flips, a missing tag and unknown
     * values give 0, and an unreadable file is printed and also gives 0.
     */
    private static int readRotation(String filePath) {
        int rotation = 0;
        try {
            ExifInterface exif = new ExifInterface(filePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                default:
                    rotation = 0;
                    break;
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    rotation = 0;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return rotation;
    }

    /**
     * 压缩图片
     *
     * @param srcFile 源文件
     * @param dstFile 压缩后的目标文件
     * @return false when srcFile cannot be decoded or dstFile cannot be written
     */
    public static boolean compressImage(String srcFile, String dstFile) {
        final int finalWidthPixels = 1024;// 图片最终长边像素值
        final int finalHeightPixels = 768;// 图片最终短边像素值
        // Decode bounds info
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decode: no pixels are allocated and null is returned, but outWidth and
        // outHeight are filled in; for an undecodable file the sample size comes out as 1 and the
        // second decode returns null.
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(srcFile, options);

        int sampleSize = calculateInSampleSize(options, finalWidthPixels, finalHeightPixels);

        // Must be reset, or the second decode would again return no bitmap.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        options.inPurgeable = true;
        options.inInputShareable = true;
        bitmap = BitmapFactory.decodeFile(srcFile, options);
        // Null when the source is missing or not a decodable image; nothing is written then.
        if (bitmap == null) {
            return false;
        }
        // final scale
        Matrix matrix = new Matrix();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int rotation = readRotation(srcFile);
        matrix.preRotate(rotation);
        // Fits the unrotated bitmap to 768 wide and 1024 high: a decoded 1000x750 gives min(0.768,
        // 1.365) = 0.768, so 768x576. Smaller images are enlarged the same way.
        float scale = Math.min((float) finalHeightPixels / w, (float) finalWidthPixels / h);
        // A quarter turn swaps width and height, so the limits swap too: 1000x750 gives min(1.024,
        // 1.024), which is 1024x768 before turning and 768x1024 after.
        if (rotation == 90 || rotation == 270) {
            scale = Math.min((float) finalWidthPixels / w, (float) finalHeightPixels / h);
        }
        matrix.preScale(scale, scale);
        // Filtering is on so the resize is smoothed.
        Bitmap dstBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap may return the source itself when nothing changes, so the source is
        // recycled only when a new bitmap was made.
        boolean sameBitmap = dstBitmap.equals(bitmap);
        if (!sameBitmap) {
            bitmap.recycle();
        }
        return save(dstBitmap, dstFile);
    }

    /**
     * 保存图片 as JPEG into dstFile; false when the file cannot be opened or written
     */
    public static boolean save(Bitmap dstBitmap, String dstFile) {
        int quality = getJpegQuality();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(dstFile);
            // compress returns false when encoding fails; the stream is still closed on that path
            // before the result is returned.
            boolean saved = dstBitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            fos.close();
            return saved;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only when opening or closing the file threw an IOException.
        return false;
    }
}
