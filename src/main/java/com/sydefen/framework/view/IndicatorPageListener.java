/*
 * Reacts only to page selection. It records the new index on AutoScrollView and restyles every
 * indicator child, and it ignores scroll progress and state changes.
 */
package com.sydefen.framework.view;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

/**
 * Keeps AutoScrollView's current position and lights the indicator item of the selected page.
 */
class IndicatorPageListener implements ViewPager.OnPageChangeListener {

    private final AutoScrollView scrollView;
    private final LinearLayout indicator;
    /**
     * The id of the view inside each indicator child whose background is swapped.
     */
    private final int imageId;
    private final int offDrawable;
    private final int onDrawable;

    IndicatorPageListener(AutoScrollView scrollView, LinearLayout indicator, int imageId, int offDrawable, int onDrawable) {
        this.scrollView = scrollView;
        this.indicator = indicator;
        this.imageId = imageId;
        this.offDrawable = offDrawable;
        this.onDrawable = onDrawable;
    }

    @Override
    public void onPageSelected(int position) {
        scrollView.currentPosition = position;
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // Indicator children match pages by index. For example, with 3 children and position
            // 1, child 1 gets onDrawable, and children 0 and 2 get offDrawable. A child without an
            // imageId view makes findViewById return null and throws.
            indicator.getChildAt(i).findViewById(imageId).setBackgroundResource(i == position ? onDrawable : offDrawable);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
