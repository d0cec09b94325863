/*
 * Image view that draws its drawable stretched to the view bounds, then keeps only the pixels
 * inside an oval inscribed in the view, so a square view shows a circle. onDraw draws into an
 * offscreen layer and blends a cached black oval mask over it with DST_IN, which keeps image
 * pixels only where the mask is opaque.
 */
package com.sydefen.framework.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * 圆形图片显示控件，以控件内切椭圆为蒙板。正方形控件中图片显示为圆形。
 */
public class CircleImageView extends LImageView {

    /**
     * Lazily created in onDraw with the DST_IN xfermode and bitmap filtering off; reused for every
     * draw.
     */
    private Paint mPaint;
    // 蒙板的xfermode
    private static final Xfermode maskXfermode = new PorterDuffXfermode(
            PorterDuff.Mode.DST_IN);
    // 蒙板图
    private Bitmap maskBitmap;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CircleImageView(Context context) {
        super(context);
    }

    /**
     * Returns a view-sized bitmap holding an anti-aliased black oval on transparent pixels; under
     * DST_IN the transparent corners cut the image away. Bitmap.createBitmap throws for a zero
     * width or height, which onDraw's catch absorbs.
     */
    public Bitmap createCircleMask() {

        Bitmap result = Bitmap.createBitmap(getWidth(), getHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        float w = getWidth() / 1.0f;
        float h = getHeight() / 1.0f;
        canvas.drawOval(new RectF(0, 0, w, h), paint);

        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            Drawable drawable = getDrawable();
            // Without a drawable there is nothing to mask.
            if (drawable == null || canvas == null) {
                return;
            }

            if (mPaint == null) {
                mPaint = new Paint();
                mPaint.setFilterBitmap(false);
                mPaint.setXfermode(maskXfermode);
            }

            // The offscreen layer makes DST_IN act only on the drawable drawn into it, not on what
            // lies beneath the view.
            int layerId = canvas.saveLayer(0, 0, getWidth(), getHeight(), null,
                    Canvas.ALL_SAVE_FLAG);

            // Stretches the drawable over the whole view, ignoring scaleType.
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(canvas);

            // Rebuilt when null, recycled or of another size than the view.
            if (maskBitmap == null || maskBitmap.isRecycled()
                    || maskBitmap.getWidth() != getWidth() || maskBitmap.getHeight() != getHeight()) {
                maskBitmap = createCircleMask();
            }

            canvas.drawBitmap(maskBitmap, 0, 0, mPaint);
            // Restoring the layer composites the masked image onto the view's canvas.
            canvas.restoreToCount(layerId);
        } catch (Exception e) {
            // Any exception during drawing is printed rather than thrown.
            e.printStackTrace();
        }
    }

}
