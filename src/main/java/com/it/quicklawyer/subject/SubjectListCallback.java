/*
 * Applies one reply of the subject list to SubjectActivity. The refresh flag separates a first or
 * pulled load, which clears the adapter and controls the empty view, from a load-more, which
 * appends rows and decides whether the list is exhausted. It writes page, hasMore and noMoreData
 * directly on the activity.
 */
package com.it.quicklawyer.subject;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.it.quicklawyer.api.ApiCallback;
import com.it.quicklawyer.domain.SubjectBean;

import java.util.List;

class SubjectListCallback implements ApiCallback {

	final SubjectActivity activity;
	final boolean refresh;

	SubjectListCallback(SubjectActivity activity, boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void onFailure(int state, String message) {
		activity.log("state = " + state + "message = " + message);
		if (refresh) {
			activity.refreshLayout.setRefreshing(false);
		} else {
			// The failed page is asked for again at the next load.
			activity.page--;
			activity.listView.stopLoadMore();
		}
		// Whatever the failure, the empty view follows whether any rows remain.
		if (activity.adapter.getItems().size() > 0) {
			activity.emptyView.setVisibility(View.INVISIBLE);
		} else {
			activity.emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onSuccess(String result) {
		if (refresh) {
			// Rows are cleared before the result is parsed, so a refresh that returns no items
			// leaves the list empty.
			activity.adapter.clear();
		}
		List<SubjectBean> datas = JSON.parseArray(result, SubjectBean.class);
		if (datas == null || datas.size() <= 0) {
			if (refresh) {
				activity.emptyView.setVisibility(View.VISIBLE);
			} else {
				activity.noMoreData = true;
				activity.listView.stopLoadMore();
			}
		} else {
			if (refresh) {
				activity.noMoreData = false;
				activity.emptyView.setVisibility(View.GONE);
				activity.refreshLayout.setRefreshing(false);
			} else {
				// A short page ends paging. For example, 3 items set noMoreData, while exactly 5
				// leave it false so another load may follow.
				if (datas.size() < 5) {
					activity.noMoreData = true;
				} else {
					activity.noMoreData = false;
				}
				activity.listView.stopLoadMore();
			}
			// Only a full page sets hasMore, matching the page size of 5 sent by loadArticles.
			if (datas.size() >= 5) {
				activity.hasMore = true;
			}
			activity.adapter.addAll(datas);
		}
	}

}
