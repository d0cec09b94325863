/*
 * Handles the msgRead reply for AskDetailActivity: a failure is only logged, and a success
 * broadcasts "ACTION_UPDATE_MSG_READ_STATE" with the message id.
 */
package com.it.quicklawyer.msg;

import android.content.Intent;

import com.it.quicklawyer.api.ApiCallback;

class MarkReadCallback implements ApiCallback {
	final AskDetailActivity activity;
	
	MarkReadCallback(AskDetailActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onFailure(int reason, String responseMessage) {
		activity.log("state = " + reason+ "message = " + responseMessage);
	}

	@Override
	public void onSuccess(String jsonStr) {
		activity.log("onSuccess  json= ");
		// This action must match the filter that MsgActivity.initViews registers for
		// ReadStatusReceiver.
		Intent intent = new Intent("ACTION_UPDATE_MSG_READ_STATE");
		intent.putExtra("EXTRA_MSG_ID", activity.msgId);
		activity.sendBroadcast(intent);
	}
}
