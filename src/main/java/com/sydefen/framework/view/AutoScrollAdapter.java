/*
 * Serves the views held in AutoScrollView's mList as pages. The page key is the view itself: it is
 * added to the container when the pager instantiates it and removed when the pager destroys it.
 */
package com.sydefen.framework.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * One page per view of the AutoScrollView's list.
 */
class AutoScrollAdapter extends PagerAdapter {

    private final AutoScrollView scrollView;

    AutoScrollAdapter(AutoScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public int getCount() {
        return scrollView.mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity check holds only because instantiateItem returns the view itself as the
        // page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = scrollView.mList.get(position);
        // addView throws if the view still has a parent, so one view cannot be placed twice at
        // once.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
