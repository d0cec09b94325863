package com.it.quicklawyer.view;

/**
 * Posted by MoreListView when its last item shows: the footer says "正在加载..." and the list's
 * LoadMoreListener is asked for the next page.
 */
class StartLoadRunnable implements Runnable {

	private final MoreListView listView;

	StartLoadRunnable(MoreListView listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
		listView.showFooter("正在加载...");
		listView.listener.onLoadMore();
	}
}
