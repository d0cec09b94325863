package com.sydefen.framework.view;

/**
 * Progress of a SwipeBackLayout drag.
 */
public interface SwipeListener {

    /**
     * @param offset  how far the page is dragged, in pixels
     * @param percent offset as a fraction of the layout's size, 0 to 1
     */
    void onSwipeScroll(float offset, float percent);
}
