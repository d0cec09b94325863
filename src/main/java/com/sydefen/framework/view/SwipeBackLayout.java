package com.sydefen.framework.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 滑动返回: a drag that starts at the left edge moves the page with the finger. Released past a
 * third of the layout's width it finishes the activity (the layout's context); a shorter drag
 * springs back.
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * The edge a drag starts from; the page moves away from it.
     */
    public enum DragEdge {
        LEFT
    }

    private static final int EDGE_SIZE_DP = 24;
    private static final int SPRING_BACK_MS = 200;

    private final int touchSlop;
    private final int edgeSize;
    private SwipeListener swipeListener;
    private float downX;
    private float downY;
    private boolean edgeTouched;
    private boolean dragging;
    private float offset;

    public SwipeBackLayout(Context context) {
        super(context);
        // Fills the parent it is added to without layout params.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        edgeSize = (int) (EDGE_SIZE_DP * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    /**
     * Only the left edge is supported.
     */
    public void setDragEdge(DragEdge dragEdge) {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (edgeTouched && !dragging) {
                    dragging = isDragStarted(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                edgeTouched = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child takes the touch.
                onDown(ev);
                return edgeTouched;
            case MotionEvent.ACTION_MOVE:
                if (edgeTouched && !dragging) {
                    dragging = isDragStarted(ev);
                }
                if (dragging) {
                    setOffset(Math.max(0, Math.min(ev.getX() - downX, getWidth())));
                }
                return edgeTouched;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    release();
                }
                dragging = false;
                edgeTouched = false;
                return true;
            default:
                return edgeTouched;
        }
    }

    private void onDown(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        dragging = false;
        edgeTouched = getChildCount() > 0 && downX <= edgeSize;
    }

    /**
     * A drag starts once the finger moved right by more than the touch slop, and more across
     * than up or down.
     */
    private boolean isDragStarted(MotionEvent ev) {
        float along = ev.getX() - downX;
        return along > touchSlop && along > Math.abs(ev.getY() - downY);
    }

    void setOffset(float offset) {
        this.offset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(offset);
        }
        if (swipeListener != null) {
            int width = getWidth();
            swipeListener.onSwipeScroll(offset, width > 0 ? offset / width : 0);
        }
    }

    private void release() {
        if (offset > getWidth() / 3f) {
            ((Activity) getContext()).finish();
        } else {
            ValueAnimator animator = ValueAnimator.ofFloat(offset, 0);
            animator.setDuration(SPRING_BACK_MS);
            animator.addUpdateListener(new SpringBackListener(this));
            animator.start();
        }
    }
}
