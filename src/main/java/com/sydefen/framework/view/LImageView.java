/*
 * ImageView base, also extended by CircleImageView, that clears its background and image
 * drawables' callbacks when detached from a window and points them back at itself when attached
 * again.
 */
package com.sydefen.framework.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LImageView extends ImageView {

    public LImageView(Context context) {
        super(context);
    }

    public LImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onAttachedToWindow() {
        // super runs first so the view is attached before its drawables can call back into it.
        super.onAttachedToWindow();
        // Gives back the drawable callbacks that onDetachedFromWindow cleared.
        if (getBackground() != null)
            getBackground().setCallback(this);
        if (getDrawable() != null)
            getDrawable().setCallback(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Clears drawable callbacks on detach so they stop invalidating this view;
        // onAttachedToWindow restores them.
        Drawable background = getBackground();
        if (background != null)
            background.setCallback(null);

        // getDrawable returns the image, distinct from the background, so it needs its own
        // callback reset.
        Drawable drawable = getDrawable();
        if (drawable != null)
            drawable.setCallback(null);
    }
}
