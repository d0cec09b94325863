package com.sydefen.framework.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Scroller;

import com.sydefen.framework.util.Logger;

import java.lang.reflect.Field;

/**
 * A Scroller whose page scrolls always take the same time, put into a ViewPager in place of its
 * own.
 */
class ViewPagerScroller extends Scroller {

    private int scrollDuration;

    ViewPagerScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    /**
     * Sets the duration (ms) and replaces the pager's private mScroller with this scroller.
     */
    void setScrollDuration(ViewPager viewPager, int duration) {
        scrollDuration = duration;
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, this);
        } catch (Exception e) {
            Logger.error("ViewPagerScroller", "mScroller not replaced: " + e);
        }
    }
}
