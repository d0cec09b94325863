package com.it.quicklawyer.msg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

/**
 * Declared in the manifest for the push service's message action: a pushed message makes
 * MsgActivity reload its list.
 */
public class PushMessageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			context.sendBroadcast(new Intent("ACTION_UPDATE_MSG_LIST"));
		}
	}
}
