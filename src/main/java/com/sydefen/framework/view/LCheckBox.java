/*
 * CheckBox that, when inflated from XML, switches to the default typeface held by the application
 * object if that typeface is set.
 */
package com.sydefen.framework.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.sydefen.framework.LBaseApplication;

public class LCheckBox extends CheckBox {

    public LCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public LCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context);
    }

    /**
     * Throws ClassCastException when the application is not an LBaseApplication; that and any
     * other exception are printed and the theme's font stays.
     */
    protected void applyCustomFont(Context context) {
        try {
            Typeface customFont = ((LBaseApplication) context
                    .getApplicationContext()).getDefaultTypeface();
            if (customFont != null) {
                setTypeface(customFont);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
