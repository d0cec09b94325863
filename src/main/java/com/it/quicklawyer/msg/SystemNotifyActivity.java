/*
 * Shows one platform broadcast message. start refuses an empty id and otherwise passes the id in
 * the intent, and initViews reads it back before injecting the views. readIntent requests the
 * detail, and NotifyDetailCallback fills descView and then calls markRead. NotifyReadCallback
 * turns the markRead reply into a read-state broadcast for MsgActivity.
 */
package com.it.quicklawyer.msg;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.it.quicklawyer.R;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.base.BaseActivityWithTitleBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sydefen.framework.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 平台公告
 */
public class SystemNotifyActivity extends BaseActivityWithTitleBar {
	@ViewInject(R.id.title_common_left_ib)
	private View backButton;
	@ViewInject(R.id.title_common_title_tv)
	private TextView titleView;
	/**
	 * Package-private so NotifyDetailCallback can set the message text.
	 */
	@ViewInject(R.id.desc)
	TextView descView;
	
	/**
	 * Sent as msg_id by both requests and put into the read-state broadcast.
	 */
	String msgId;
	
	public static void start(Context context, String msgId) {
		if(TextUtils.isEmpty(msgId)){
			ToastUtil.showShort("msgId  为空");
		}else{
			Intent intent = new Intent(context,SystemNotifyActivity.class);
			intent.putExtra("EXTRA_MSG_ID", msgId);
			context.startActivity(intent);
		}
	}

	/**
	 * 获取消息详情
	 */
	private void loadDetail() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("msg_id", msgId);
		ApiClient.get("apiMsg/msgDetail", params, new NotifyDetailCallback(this));
	}

	/**
	 * 标记消息为已读状态
	 */
	final void markRead() {
		// There is no empty check here, unlike AskDetailActivity.markRead; start already refuses
		// an empty id.
		Map<String, String> params = new HashMap<String, String>();
		params.put("msg_id", msgId);
		ApiClient.get("apiMsg/msgRead", params, new NotifyReadCallback(this));
	}
	
	@Override
	protected void initViews() {
		// Unlike AskDetailActivity, the id is read in initViews; readIntent only starts the load.
		msgId=getIntent().getStringExtra("EXTRA_MSG_ID");
		// 设置界面布局
		setContentView(R.layout.activity_system_notify);
		ViewUtils.inject(this);
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);// 返回按钮的事件
		titleView.setText("平台广播");// 设置标题栏文字
	}

	@Override
	protected void readIntent() {
		loadDetail();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_common_left_ib:
			finish();
			break;
		}
	}
}
