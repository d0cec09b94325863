/*
 * Receives the consultation's comment list for AskDetailActivity and stops its refresh spinner in
 * either outcome. On success it replaces the adapter contents with the parsed CommentBean list. On
 * failure the current comments stay and the server message is shown as a toast.
 */
package com.it.quicklawyer.msg;

import com.alibaba.fastjson.JSON;
import com.it.quicklawyer.api.ApiCallback;
import com.it.quicklawyer.domain.CommentBean;
import com.sydefen.framework.util.ToastUtil;

import java.util.List;

class CommentListCallback implements ApiCallback {
	final AskDetailActivity activity;
	
	CommentListCallback(AskDetailActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onFailure(int reason, String responseMessage) {
		activity.refreshLayout.setRefreshing(false);
		ToastUtil.showShort(responseMessage);
	}

	@Override
	public void onSuccess(String jsonStr) {
		activity.refreshLayout.setRefreshing(false);
		List<CommentBean> comments = JSON.parseArray(jsonStr,CommentBean.class);
		// The reply replaces the current comments; a null or empty list leaves none.
		activity.commentAdapter.clearData();
		if (comments != null && comments.size() > 0) {
			activity.commentAdapter.addAll(comments);
		}
	}
}
