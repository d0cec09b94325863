package com.sydefen.framework.view;

/**
 * Run on the UI thread by AutoScrollTask: shows the AutoScrollView's next page, after the last
 * page the first.
 */
class NextPageRunnable implements Runnable {

    private final AutoScrollView scrollView;

    NextPageRunnable(AutoScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        int next = (scrollView.getCurrentItem() + 1) % scrollView.mList.size();
        // The jump back to the first page is not animated across all the pages.
        scrollView.setCurrentItem(next, next != 0);
    }
}
