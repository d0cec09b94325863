package com.sydefen.framework.sliding;

/**
 * 侧滑监听.
 * Listener for sliding events.
 */
public interface SlideListener {

  /**
   * Receives the open fraction as a float; no range is enforced here.
   */
  void onSlide(float percentOpen);

  void onOpened();
}
