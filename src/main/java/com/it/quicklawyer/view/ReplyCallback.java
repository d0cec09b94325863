/*
 * Handles the reply request's result: both outcomes hide the popup activity's loading indicator
 * and show a toast, and success also dismisses the popup and notifies its listener if one is set.
 */
package com.it.quicklawyer.view;

import com.it.quicklawyer.api.ApiCallback;
import com.sydefen.framework.util.ToastUtil;

class ReplyCallback implements ApiCallback{
	final  ReplyPopup popup;
	ReplyCallback(ReplyPopup popup){
		this.popup = popup;
	}

	@Override
	public void onFailure(int status, String msg) {
		popup.activity.hideLoading();
		ToastUtil.showShort(msg);
	}
	

	@Override
	public void onSuccess(String rsp) {
		popup.activity.hideLoading();
		ToastUtil.showShort("回复评论成功");
		popup.dismiss();
		if(popup.listener!=null){
			popup.listener.onReplied();
		}
	}


}
