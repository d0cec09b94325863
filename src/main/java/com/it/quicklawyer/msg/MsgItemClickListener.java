/*
 * Opens the screen for a message tapped in MsgActivity's list. Type "1" goes to
 * SystemNotifyActivity with the message id. Type "3" goes to AskDetailActivity with the consult id
 * and the message id. Other types are ignored.
 */
package com.it.quicklawyer.msg;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.it.quicklawyer.domain.MsgBean;

class MsgItemClickListener implements OnItemClickListener {
	final MsgActivity activity;
	
	MsgItemClickListener(MsgActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// MsgActivity adds no header view, so pos is used directly as the item index.
		MsgBean item = activity.msgAdapter.getItems().get(pos);
		String msg_type = item.getMsg_type();
		// 1为平台广播消息,3为咨询问题消息
		if ("1".equals(msg_type)) {
			SystemNotifyActivity.start(activity, item.getId());
		} else if ("3".equals(msg_type)) {
			AskDetailActivity.start(activity, item.getConsult_id(),item.getId());
		}
	}
}
