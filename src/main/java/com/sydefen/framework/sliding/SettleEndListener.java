package com.sydefen.framework.sliding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Tells the SlidingMenu that its settle animation has ended, cancelled or not.
 */
class SettleEndListener extends AnimatorListenerAdapter {

  private final SlidingMenu slidingMenu;

  SettleEndListener(SlidingMenu slidingMenu) {
    this.slidingMenu = slidingMenu;
  }

  @Override public void onAnimationEnd(Animator animation) {
    slidingMenu.onSettled();
  }
}
