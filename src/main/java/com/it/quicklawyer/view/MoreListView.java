package com.it.quicklawyer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.it.quicklawyer.R;

/**
 * ListView that asks its LoadMoreListener for the next page when its last item becomes visible,
 * with a footer that says "正在加载..." while a page loads and "没有更多了" after setNoMore.
 */
public class MoreListView extends ListView implements AbsListView.OnScrollListener {

	private final TextView footerText;
	LoadMoreListener listener;
	private boolean loading;
	/**
	 * Item count when the page load started. A different count means the page has arrived, also
	 * for callers that never call stopLoadMore.
	 */
	private int loadingCount;

	private final Runnable startLoad = new StartLoadRunnable(this);

	public MoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View footer = View.inflate(context, R.layout.view_more_footer, null);
		footerText = (TextView) footer.findViewById(R.id.view_more_footer_tv);
		addFooterView(footer, null, false);
		setOnScrollListener(this);
	}

	public void setLoadMoreListener(LoadMoreListener listener) {
		this.listener = listener;
	}

	/**
	 * false is the idle state: no page is loading, and the next one loads at the end of the list.
	 */
	public void setLoading(boolean loading) {
		this.loading = loading;
		showFooter(loading ? "正在加载..." : null);
	}

	/**
	 * A page finished loading (or failed): idle again, footer hidden.
	 */
	public void stopLoadMore() {
		setLoading(false);
	}

	/**
	 * The last page arrived: the footer says there is no more.
	 */
	public void setNoMore() {
		loading = false;
		showFooter("没有更多了");
	}

	void showFooter(String text) {
		footerText.setText(text);
		footerText.setVisibility(text == null ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (loading && totalItemCount != loadingCount) {
			loading = false;
		}
		int dataEnd = totalItemCount - getFooterViewsCount();
		if (!loading && listener != null && dataEnd > getHeaderViewsCount()
				&& firstVisibleItem + visibleItemCount >= dataEnd && !listener.isNoMoreData()) {
			loading = true;
			loadingCount = totalItemCount;
			// Posted: onScroll also runs inside layout, where the footer could not be laid out.
			post(startLoad);
		}
	}
}
