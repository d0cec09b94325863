package com.sydefen.framework.sliding;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Puts an activity's content over a SlidingMenu. The activity passes its content view and its
 * menu view in onCreate; in onPostCreate the content is moved out of the window into the menu.
 */
public class SlidingHelper {

  private static final String STATE_KEY = "SlidingHelper.menu";

  private final Activity activity;
  private SlidingMenu slidingMenu;
  private View aboveView;
  private ViewGroup.LayoutParams aboveParams;

  public SlidingHelper(Activity activity) {
    this.activity = activity;
  }

  public void onCreate(Bundle savedInstanceState) {
    slidingMenu = new SlidingMenu(activity);
  }

  public void onPostCreate(Bundle savedInstanceState) {
    if (aboveView == null) {
      throw new IllegalStateException("setContentView must be called in onCreate");
    }
    ViewGroup contentParent = (ViewGroup) aboveView.getParent();
    contentParent.removeView(aboveView);
    slidingMenu.setContent(aboveView, aboveParams);
    contentParent.addView(slidingMenu, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    if (savedInstanceState != null) {
      Parcelable state = savedInstanceState.getParcelable(STATE_KEY);
      if (state != null) {
        slidingMenu.onRestoreInstanceState(state);
      }
    }
  }

  public void onSaveInstanceState(Bundle outState) {
    outState.putParcelable(STATE_KEY, slidingMenu.onSaveInstanceState());
  }

  /**
   * Finds views of the menu, and of the content once onPostCreate has moved it.
   */
  public View findViewById(int id) {
    return slidingMenu.findViewById(id);
  }

  /**
   * Back closes an open menu.
   */
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && slidingMenu.isMenuShowing()) {
      slidingMenu.showContent(true);
      return true;
    }
    return false;
  }

  public void setBehindContentView(View view, ViewGroup.LayoutParams params) {
    slidingMenu.setMenu(view, params);
  }

  public void registerAboveContentView(View view, ViewGroup.LayoutParams params) {
    aboveView = view;
    aboveParams = params;
  }

  /**
   * For the activity to listen to the menu.
   */
  public SlidingMenu getSlidingMenu() {
    return slidingMenu;
  }
}
