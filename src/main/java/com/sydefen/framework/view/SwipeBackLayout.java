package com.sydefen.framework.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 滑动返回: a drag that starts at the drag edge moves the page with the finger. Released past a
 * third of the layout's size it finishes the activity (the layout's context); a shorter drag
 * springs back.
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * The edge a drag starts from; the page moves away from it.
     */
    public enum DragEdge {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private static final int EDGE_SIZE_DP = 24;
    private static final int SPRING_BACK_MS = 200;

    private final int touchSlop;
    private final int edgeSize;
    private DragEdge dragEdge = DragEdge.LEFT;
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

    public void setDragEdge(DragEdge dragEdge) {
        this.dragEdge = dragEdge;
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
                    setOffset(Math.max(0, Math.min(getDistance(ev), getSize())));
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
        edgeTouched = getChildCount() > 0 && isAtEdge(downX, downY);
    }

    private boolean isAtEdge(float x, float y) {
        switch (dragEdge) {
            case LEFT:
                return x <= edgeSize;
            case RIGHT:
                return x >= getWidth() - edgeSize;
            case TOP:
                return y <= edgeSize;
            default:
                return y >= getHeight() - edgeSize;
        }
    }

    private boolean isHorizontal() {
        return dragEdge == DragEdge.LEFT || dragEdge == DragEdge.RIGHT;
    }

    private int getSize() {
        return isHorizontal() ? getWidth() : getHeight();
    }

    /**
     * How far the finger moved away from the edge since the down event.
     */
    private float getDistance(MotionEvent ev) {
        switch (dragEdge) {
            case LEFT:
                return ev.getX() - downX;
            case RIGHT:
                return downX - ev.getX();
            case TOP:
                return ev.getY() - downY;
            default:
                return downY - ev.getY();
        }
    }

    /**
     * A drag starts once the finger moved away from the edge by more than the touch slop, and
     * more along the drag than across it.
     */
    private boolean isDragStarted(MotionEvent ev) {
        float across = isHorizontal() ? Math.abs(ev.getY() - downY) : Math.abs(ev.getX() - downX);
        float along = getDistance(ev);
        return along > touchSlop && along > across;
    }

    private void setOffset(float offset) {
        this.offset = offset;
        boolean forward = dragEdge == DragEdge.LEFT || dragEdge == DragEdge.TOP;
        float translation = forward ? offset : -offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isHorizontal()) {
                child.setTranslationX(translation);
            } else {
                child.setTranslationY(translation);
            }
        }
        if (swipeListener != null) {
            int size = getSize();
            swipeListener.onSwipeScroll(offset, size > 0 ? offset / size : 0);
        }
    }

    private void release() {
        if (offset > getSize() / 3f) {
            ((Activity) getContext()).finish();
        } else {
            ValueAnimator animator = ValueAnimator.ofFloat(offset, 0);
            animator.setDuration(SPRING_BACK_MS);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setOffset((Float) animation.getAnimatedValue());
                }
            });
            animator.start();
        }
    }
}
