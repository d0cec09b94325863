/*
 * Passes every broadcast it receives to MsgActivity.reloadFirstPage without reading the intent, so
 * the filter registered in MsgActivity decides which actions reach it.
 */
package com.it.quicklawyer.msg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * An "ACTION_UPDATE_MSG_LIST" or "action_login_success" broadcast makes MsgActivity reload page 1.
 */
class MsgListRefreshReceiver extends BroadcastReceiver {
	final MsgActivity activity;
	
	MsgListRefreshReceiver(MsgActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		activity.reloadFirstPage();
	}
}
