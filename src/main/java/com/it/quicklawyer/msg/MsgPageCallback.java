/*
 * Handles one page request from MsgActivity.loadMessages. In refresh mode it stops the spinner and
 * clears the list before adding the reply; otherwise it appends. A reply shorter than pageSize
 * marks the end of the data. The empty view shows whenever the adapter ends up with no items.
 */
package com.it.quicklawyer.msg;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.it.quicklawyer.api.ApiCallback;
import com.it.quicklawyer.domain.MsgBean;

import java.util.List;

class MsgPageCallback implements ApiCallback {
	final MsgActivity activity;
	/**
	 * True for pull-to-refresh; false for the first load and for load-more.
	 */
	final boolean refresh;
	
	MsgPageCallback(MsgActivity activity,boolean refresh){
		this.activity=activity;
		this.refresh=refresh;
	}
	
	@Override
	public void onFailure(int reason, String responseMessage) {
		activity.log("state = " + reason + "message = " + responseMessage);
		if (activity.msgAdapter == null) {
			return;
		}
		// Only refresh mode started the spinner, so only it stops it here.
		if (refresh) {
			activity.refreshLayout.setRefreshing(false);
		}
		if (activity.msgAdapter.getItems() == null || activity.msgAdapter.getItems().size() == 0) {
			activity.emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onSuccess(String jsonStr) {
		if (activity.msgAdapter == null) {
			return;
		}
		if (refresh) {
			activity.refreshLayout.setRefreshing(false);
			// The list is cleared only after a successful reply, so a failed refresh keeps the old
			// items on screen.
			activity.msgAdapter.clearData();
		}
		List<MsgBean> msgs = JSON.parseArray(jsonStr, MsgBean.class);
		if (msgs != null && msgs.size() > 0) {
			activity.msgAdapter.addAll(msgs);
			// For example, with pageSize 5 a reply of 2 items sets noMoreData and puts the list in
			// its no-more state; an empty reply does not set it.
			if (msgs.size() < activity.pageSize) {
				activity.noMoreData = true;
				activity.listView.setNoMore();
			}
		}
		if (activity.msgAdapter.getItems() == null || activity.msgAdapter.getItems().size() == 0) {
			activity.emptyView.setVisibility(View.VISIBLE);
		} else {
			activity.emptyView.setVisibility(View.GONE);
		}
	}
}
