/*
 * Marks one row of MsgActivity's list as read when a read-state broadcast arrives. It finds the
 * first item whose id matches the broadcast id and whose read_status is "1", changes that status
 * to "2", and redraws the list. If no item matches, nothing changes.
 */
package com.it.quicklawyer.msg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class ReadStatusReceiver extends BroadcastReceiver {
	final MsgActivity activity;
	
	ReadStatusReceiver(MsgActivity activity){
		this.activity=activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String msgId = intent.getStringExtra("EXTRA_MSG_ID");
		// An intent without a message id has nothing to match, so it is ignored.
		if (TextUtils.isEmpty(msgId)) {
			return;
		}
		boolean isExistMsg = false;
		for (int i = 0; i < activity.msgAdapter.getItems().size(); i++) {
			if (msgId.equals(activity.msgAdapter.getItems().get(i).getId())
					&& "1".equals(activity.msgAdapter.getItems().get(i).getRead_status())) {
				activity.msgAdapter.getItems().get(i).setRead_status("2");
				isExistMsg = true;
				break;
			}
		}
		// The list is redrawn only when an item actually changed.
		if (isExistMsg) {
			activity.msgAdapter.notifyDataSetChanged();
		}
	}
}
