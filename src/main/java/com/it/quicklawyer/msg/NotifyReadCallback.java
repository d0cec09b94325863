/*
 * Handles the msgRead reply for SystemNotifyActivity: a failure is logged, and a success
 * broadcasts "ACTION_UPDATE_MSG_READ_STATE" with the message id so that MsgActivity shows that row
 * as read.
 */
package com.it.quicklawyer.msg;

import android.content.Intent;

import com.it.quicklawyer.api.ApiCallback;

class NotifyReadCallback implements ApiCallback {
	final SystemNotifyActivity activity;
	
	NotifyReadCallback(SystemNotifyActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onFailure(int reason, String responseMessage) {
		activity.log("state = " + reason + "message = " + responseMessage);
	}

	@Override
	public void onSuccess(String jsonStr) {
		activity.log("onSuccess  json= ");
		Intent intent = new Intent("ACTION_UPDATE_MSG_READ_STATE");
		intent.putExtra("EXTRA_MSG_ID", activity.msgId);
		activity.sendBroadcast(intent);
	}
}
