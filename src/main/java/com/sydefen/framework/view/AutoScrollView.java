/*
 * ViewPager over a caller-supplied list of views that can advance pages on a Timer and mirror the
 * current page in a row of indicator images. setup must be called once with the views: it builds
 * the indicator, installs AutoScrollAdapter, and when scrollTime is nonzero and there are at least
 * two views it slows the page scroll, starts the timer and installs PauseOnTouchListener. The
 * adapter, task and listeners receive this view and share its package-visible fields.
 */
package com.sydefen.framework.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.sydefen.framework.DrawableIds;
import com.sydefen.framework.IdRes;
import com.sydefen.framework.LayoutIds;
import com.sydefen.framework.util.Logger;

import java.util.List;
import java.util.Timer;

/**
 * Auto Scroll View has Indicator
 *
 * ViewPager over caller-supplied views, with optional timed paging and a page indicator.
 */
public class AutoScrollView extends ViewPager {

    Activity mActivity;
    List<View> mList;
    /**
     * Non-null only while auto scrolling runs; startAutoScroll and stopAutoScroll use it as the
     * running flag.
     */
    Timer mTimer;
    /**
     * Timer delay and period in milliseconds; 0 turns auto scrolling off.
     */
    int mScrollTime = 0;
    int startPosition = 0;
    int currentPosition = 0;
    boolean isScrol = true;

    public int getCurrentPosition() {
        return currentPosition;
    }

    public AutoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setupIndicator(LinearLayout layoutIndicator) {
        if (layoutIndicator != null) {
            int itemId = LayoutIds.indicatorItemLayout; // indicator 需要填充的底部图片
            int id = IdRes.indicatorImageId;
            int on = DrawableIds.indicatorOnDrawable; // 选中图片资源id
            int off = DrawableIds.indicatorOffDrawable; // 非选中图片资源id;
            LayoutInflater inflater = LayoutInflater.from(mActivity);
            // One indicator item per page view, inflated without a parent.
            for (int i = 0; i < mList.size(); i++) {
                layoutIndicator.addView(inflater.inflate(itemId, null));
            }

            // Marks the first page's item as selected; IndicatorPageListener gets both drawables
            // to switch them as pages change.
            layoutIndicator.getChildAt(0).findViewById(id).setBackgroundResource(on);
            setOnPageChangeListener(new IndicatorPageListener(this, layoutIndicator, id, off, on));
        }
    }

    /**
     * 滚动广告
     *
     * @param activity
     * @param list
     * @param scrollTime
     * @param layoutIndicator
     */
    public void setup(Activity activity, List<View> list, int scrollTime, LinearLayout layoutIndicator) {
        mActivity = activity;
        mList = list;
        mScrollTime = scrollTime;

        // Runs after mActivity and mList are set, since the indicator inflates with the activity
        // and counts items from the list.
        setupIndicator(layoutIndicator);

        setAdapter(new AutoScrollAdapter(this));

        // A single page or a zero time leaves paging manual, with no timer, slower scroller or
        // touch listener.
        if (scrollTime != 0 && list.size() > 1) {
            // 设置滚动速度为1000
            ViewPagerScroller scroller = new ViewPagerScroller(mActivity);
            scroller.setScrollDuration(this, 1000);

            startAutoScroll();

            setOnTouchListener(new PauseOnTouchListener(this));
        }
    }

    /**
     * A cancelled Timer cannot be scheduled again, so it is dropped and startAutoScroll builds a
     * new one.
     */
    public void stopAutoScroll() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void startAutoScroll() {
        // The guard keeps a second call from starting a second timer.
        if (mTimer == null) {
            mTimer = new Timer();
            // AutoScrollTask first runs one full period after this call and then every mScrollTime
            // milliseconds, on the Timer's own thread rather than the UI thread.
            mTimer.schedule(new AutoScrollTask(this), mScrollTime, mScrollTime);

            Logger.debug("mScrollTime=" + mScrollTime);
        }
    }
}
