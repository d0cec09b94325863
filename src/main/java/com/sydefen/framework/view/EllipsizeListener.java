package com.sydefen.framework.view;

/**
 * Told when an EllipsisTextView starts or stops cutting its text.
 */
public interface EllipsizeListener {

    void onEllipsize(boolean ellipsized);
}
