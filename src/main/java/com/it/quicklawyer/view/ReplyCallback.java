package com.it.quicklawyer.view;

import com.it.quicklawyer.api.ApiCallback;
import com.sydefen.framework.util.ToastUtil;

class ReplyCallback implements ApiCallback{
	final  ReplyPopup activity;
	/**
	 * On failure the popup stays open with its text, so the reply can be sent again.
	 */
	ReplyCallback(ReplyPopup activity){
		this.activity = activity;
	}

	@Override
	public void onFailure(int status, String msg) {
		activity.activity.hideLoading();
		ToastUtil.show2(msg);
	}
	

	@Override
	public void onSuccess(String rsp) {
		activity.activity.hideLoading();
		ToastUtil.show2("回复评论成功");
		// Dismissed before the listener runs.
		activity.dismiss();
		if(activity.listener!=null){
			activity.listener.onReplied();
		}
	}


}
