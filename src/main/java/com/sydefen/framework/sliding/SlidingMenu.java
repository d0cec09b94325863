package com.sydefen.framework.sliding;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 侧滑菜单: the menu (behind view) lies under the content (above view). A drag from the left edge
 * moves the content right to show the menu; released past half the menu's width it opens, else it
 * closes. While the menu is open, a drag or a tap on the visible strip of content closes it.
 */
public class SlidingMenu extends FrameLayout {

  private static final int EDGE_SIZE_DP = 32;
  /**
   * Width of the content strip that stays visible while the menu is open.
   */
  private static final int CONTENT_VISIBLE_DP = 60;
  private static final int SETTLE_MS = 250;

  private final int touchSlop;
  private final int edgeSize;
  private final int contentVisible;
  private View behindView;
  private View aboveView;
  private OpenListener openListener;
  private CloseListener closeListener;
  private SlideListener slideListener;
  private boolean menuShowing;
  private float offset;
  private float downX;
  private float downY;
  private float downOffset;
  private boolean touchCaptured;
  private boolean dragging;
  private ValueAnimator animator;

  public SlidingMenu(Context context) {
    super(context);
    float density = getResources().getDisplayMetrics().density;
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    edgeSize = (int) (EDGE_SIZE_DP * density + 0.5f);
    contentVisible = (int) (CONTENT_VISIBLE_DP * density + 0.5f);
  }

  public void setOnOpenListener(OpenListener openListener) {
    this.openListener = openListener;
  }

  public void setOnCloseListener(CloseListener closeListener) {
    this.closeListener = closeListener;
  }

  public void setOnSlideListener(SlideListener slideListener) {
    this.slideListener = slideListener;
  }

  public boolean isMenuShowing() {
    return menuShowing;
  }

  void setMenu(View view, ViewGroup.LayoutParams params) {
    if (behindView != null) {
      removeView(behindView);
    }
    behindView = view;
    addView(view, 0, params);
    view.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
  }

  /**
   * The content goes over the menu. Without a background of its own it gets the window's, so the
   * menu does not show through it.
   */
  void setContent(View view, ViewGroup.LayoutParams params) {
    if (aboveView != null) {
      removeView(aboveView);
    }
    aboveView = view;
    addView(view, params);
    if (view.getBackground() == null) {
      TypedArray a = getContext().getTheme().obtainStyledAttributes(new int[] { android.R.attr.windowBackground });
      int background = a.getResourceId(0, 0);
      a.recycle();
      if (background != 0) {
        view.setBackgroundResource(background);
      }
    }
    setOffset(offset);
  }

  void showMenu(boolean animate) {
    boolean changed = !menuShowing;
    menuShowing = true;
    if (changed && openListener != null) {
      openListener.onOpen();
    }
    moveTo(getMenuWidth(), animate);
  }

  void showContent(boolean animate) {
    boolean changed = menuShowing;
    menuShowing = false;
    if (changed && closeListener != null) {
      closeListener.onClose();
    }
    moveTo(0, animate);
  }

  private int getMenuWidth() {
    return Math.max(0, getWidth() - contentVisible);
  }

  private void moveTo(float target, boolean animate) {
    if (animator != null) {
      animator.cancel();
      animator = null;
    }
    if (!animate || offset == target) {
      setOffset(target);
      onSettled();
      return;
    }
    animator = ValueAnimator.ofFloat(offset, target);
    animator.setDuration(SETTLE_MS);
    animator.addUpdateListener(new SettleUpdateListener(this));
    animator.addListener(new SettleEndListener(this));
    animator.start();
  }

  /**
   * Also runs after a cancelled animation, which has not reached the open position.
   */
  void onSettled() {
    if (menuShowing && offset > 0 && offset == getMenuWidth() && slideListener != null) {
      slideListener.onOpened();
    }
  }

  void setOffset(float offset) {
    this.offset = offset;
    if (aboveView != null) {
      aboveView.setTranslationX(offset);
    }
    if (behindView != null) {
      behindView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
    }
    if (slideListener != null) {
      int menuWidth = getMenuWidth();
      slideListener.onSlide(menuWidth > 0 ? offset / menuWidth : 0);
    }
  }

  /**
   * The width is known only after layout, so a menu opened before (restored state) is placed
   * here.
   */
  @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    if (!dragging) {
      moveTo(menuShowing ? getMenuWidth() : 0, false);
    }
  }

  private void onDown(MotionEvent ev) {
    downX = ev.getX();
    downY = ev.getY();
    dragging = false;
    if (animator != null) {
      animator.cancel();
      animator = null;
    }
    downOffset = offset;
    // Closed: only the left edge starts a drag. Open: the whole visible strip of content does.
    touchCaptured = aboveView != null && (menuShowing ? downX >= offset : downX <= offset + edgeSize);
  }

  private boolean isDragStarted(MotionEvent ev) {
    float dx = Math.abs(ev.getX() - downX);
    return dx > touchSlop && dx > Math.abs(ev.getY() - downY);
  }

  @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        onDown(ev);
        // Over an open menu the content takes no touches.
        return touchCaptured && menuShowing;
      case MotionEvent.ACTION_MOVE:
        if (touchCaptured && !dragging) {
          dragging = isDragStarted(ev);
        }
        return dragging;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        touchCaptured = false;
        return false;
      default:
        return dragging;
    }
  }

  @Override public boolean onTouchEvent(MotionEvent ev) {
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        // onInterceptTouchEvent has seen this down already.
        return touchCaptured;
      case MotionEvent.ACTION_MOVE:
        if (!touchCaptured) {
          return false;
        }
        if (!dragging) {
          dragging = isDragStarted(ev);
        }
        if (dragging) {
          setOffset(Math.max(0, Math.min(downOffset + ev.getX() - downX, getMenuWidth())));
        }
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (dragging) {
          dragging = false;
          if (offset > getMenuWidth() / 2f) {
            showMenu(true);
          } else {
            showContent(true);
          }
        } else if (touchCaptured && menuShowing && ev.getActionMasked() == MotionEvent.ACTION_UP) {
          // A tap on the content strip closes the menu.
          showContent(true);
        }
        touchCaptured = false;
        return true;
      default:
        return touchCaptured;
    }
  }

  @Override protected Parcelable onSaveInstanceState() {
    return new SavedState(super.onSaveInstanceState(), menuShowing);
  }

  @Override protected void onRestoreInstanceState(Parcelable state) {
    SavedState savedState = (SavedState) state;
    super.onRestoreInstanceState(savedState.getSuperState());
    if (savedState.menuShowing) {
      showMenu(false);
    } else {
      showContent(false);
    }
  }

  /**
   * Whether the menu was open.
   */
  public static class SavedState extends BaseSavedState {

    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

    private final boolean menuShowing;

    SavedState(Parcelable superState, boolean menuShowing) {
      super(superState);
      this.menuShowing = menuShowing;
    }

    SavedState(Parcel in) {
      super(in);
      menuShowing = in.readInt() == 1;
    }

    @Override public void writeToParcel(Parcel out, int flags) {
      super.writeToParcel(out, flags);
      out.writeInt(menuShowing ? 1 : 0);
    }
  }
}
