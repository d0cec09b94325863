package com.sydefen.framework.view;

import java.util.TimerTask;

/**
 * Timer tick: moves the AutoScrollView to its next page on the UI thread, from the last page back
 * to the first.
 */
class AutoScrollTask extends TimerTask {

    private final AutoScrollView scrollView;

    AutoScrollTask(AutoScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        scrollView.mActivity.runOnUiThread(new NextPageRunnable(scrollView));
    }
}
