package com.sydefen.framework.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Stops the auto scroll while the banner is touched and restarts it on release. The touch itself
 * is left to the ViewPager.
 */
class PauseOnTouchListener implements View.OnTouchListener {

    private final AutoScrollView scrollView;

    PauseOnTouchListener(AutoScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            // A page that takes the down event leaves the pager only the moves of a drag.
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                scrollView.stopAutoScroll();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollView.startAutoScroll();
                break;
            default:
                break;
        }
        return false;
    }
}
