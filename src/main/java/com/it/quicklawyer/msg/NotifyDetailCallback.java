/*
 * Parses the msgDetail reply for SystemNotifyActivity, shows msg_content in its text view, and
 * then marks the message read. If either key is missing or the text is not valid JSON, the
 * exception is printed, and neither the text nor the read mark is applied.
 */
package com.it.quicklawyer.msg;

import org.json.JSONException;
import org.json.JSONObject;

import com.it.quicklawyer.api.ApiCallback;

class NotifyDetailCallback implements ApiCallback {
	final SystemNotifyActivity activity;
	
	NotifyDetailCallback(SystemNotifyActivity activity){
		this.activity=activity;
	}

	@Override
	public void onFailure(int reason, String responseMessage) {
		activity.log("state = " + reason + "message = " + responseMessage);
	}

	@Override
	public void onSuccess(String jsonStr) {
		try {
			JSONObject root = new JSONObject(jsonStr);
			// getString throws when "id" is absent, so this line requires the key even though its
			// value is discarded.
			root.getString("id");// 消息id
			activity.descView.setText(root.getString("msg_content"));// 消息详情
			activity.markRead();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
