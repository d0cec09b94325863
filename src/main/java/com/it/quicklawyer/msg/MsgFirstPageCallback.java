/*
 * Handles a page-1 reload of MsgActivity that a broadcast triggered. A non-empty reply resets
 * paging to page 1, replaces the list, and ends paging if it holds fewer than pageSize items. An
 * empty or null reply leaves the current list as it is, and a failure is only logged. After a
 * successful reply, the empty view shows only when the adapter holds no items.
 */
package com.it.quicklawyer.msg;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.it.quicklawyer.api.ApiCallback;
import com.it.quicklawyer.domain.MsgBean;

import java.util.List;

class MsgFirstPageCallback implements ApiCallback {
	final MsgActivity activity;
	
	MsgFirstPageCallback(MsgActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onFailure(int reason, String responseMessage) {
		activity.log("state = " + reason+ "message = " + responseMessage);
	}

	@Override
	public void onSuccess(String jsonStr) {
		// A null adapter means MsgActivity was destroyed, so the reply is dropped.
		if (activity.msgAdapter == null) {
			return;
		}
		List<MsgBean> msgs = JSON.parseArray(jsonStr,MsgBean.class);
		// Only a non-empty reply resets state; for example, 3 items with pageSize 5 replace the
		// list and set noMoreData.
		if (msgs != null && msgs.size() > 0) {
			activity.page = 1;
			activity.noMoreData = false;
			activity.listView.setLoading(false);
			activity.msgAdapter.clearData();
			activity.msgAdapter.addAll(msgs);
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
