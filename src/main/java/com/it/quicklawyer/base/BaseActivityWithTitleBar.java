/*
 * Makes every setContentView(int) in a subclass show the given layout under a shared title_common
 * bar. wrapWithTitleBar stacks both in a new FrameLayout. The content fills the frame but is
 * pushed down by a top margin of title_bar_height, and the bar, added second, takes exactly that
 * height at the top.
 */
package com.it.quicklawyer.base;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.it.quicklawyer.R;

public abstract class BaseActivityWithTitleBar extends QuickBaseActivity {

    public View wrapWithTitleBar(Activity context, int layoutRes) {
        FrameLayout frameLayout = new FrameLayout(context);
        View child = context.getLayoutInflater().inflate(layoutRes, null);
        assert child != null;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.TOP;
        // The margin equals the bar height, so the content starts right where the bar ends.
        params.topMargin = context.getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        frameLayout.addView(child, params);
        View titleBar = context.getLayoutInflater().inflate(R.layout.title_common, null);
        assert titleBar != null;
        // Added after the content, so the FrameLayout draws the bar on top of it.
        frameLayout.addView(titleBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.title_bar_height)));
        return frameLayout;
    }

    @Override
    public void setContentView(int layoutResID) {
        // Only this int overload is overridden, so calls to setContentView with a View do not pass
        // through wrapWithTitleBar in this class.
        super.setContentView(wrapWithTitleBar(this, layoutResID));
    }
}
