package com.sydefen.framework.view;

import android.animation.ValueAnimator;

/**
 * Moves the page of a SwipeBackLayout along with the spring-back animation of a short drag.
 */
class SpringBackListener implements ValueAnimator.AnimatorUpdateListener {

    private final SwipeBackLayout swipeLayout;

    SpringBackListener(SwipeBackLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        swipeLayout.setOffset((Float) animation.getAnimatedValue());
    }
}
