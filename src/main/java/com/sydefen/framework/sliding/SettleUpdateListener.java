/*
 * Update callback of the settle animator: each frame's animated float goes straight to
 * SlidingMenu.setOffset, which moves the content and notifies the slide listener.
 */
package com.sydefen.framework.sliding;

import android.animation.ValueAnimator;

/**
 * Moves the SlidingMenu's content along with its settle animation.
 */
class SettleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

  private final SlidingMenu slidingMenu;

  SettleUpdateListener(SlidingMenu slidingMenu) {
    this.slidingMenu = slidingMenu;
  }

  @Override public void onAnimationUpdate(ValueAnimator animation) {
    slidingMenu.setOffset((Float) animation.getAnimatedValue());
  }
}
