package com.it.quicklawyer.view;

/**
 * Paging listener of MoreListView.
 */
public interface LoadMoreListener {

	/**
	 * Asks for the next page; the list is scrolled to its end.
	 */
	void onLoadMore();

	/**
	 * True once the last (short) page has arrived, so scrolling asks for nothing more.
	 */
	boolean isNoMoreData();
}
