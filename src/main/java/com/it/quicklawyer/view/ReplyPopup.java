/*
 * Shows a full-width popup with a text box and submit button for replying to a consultation. On
 * submit the text is trimmed and rejected with a toast if empty. Otherwise a progress indicator
 * appears and the current user's id, consult id, target user id and comment are sent through
 * ApiClient.get. A ReplyCallback then hides the progress, closes the popup and calls the listener.
 */
package com.it.quicklawyer.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.it.quicklawyer.R;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.login.LoginManager;
import com.sydefen.framework.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class ReplyPopup extends PopupWindow implements View.OnClickListener{
	/**
	 * Package-private so ReplyCallback can read it; it may stay null, in which case a successful
	 * reply only dismisses the popup.
	 */
	ReplyListener listener;
	/**
	 * ReplyCallback also reads this to hide the progress shown in submitReply.
	 */
	BaseActivity activity;
	private Context context;
	private EditText replyEdit;
	private TextView submitText;
	private String consultId;
	private String toUid;


	public ReplyPopup(Context context,BaseActivity activity,String consultId,String toUid) {
		super(context);
		this.context = context;
		this.activity = activity;
		this.consultId = consultId;
		this.toUid = toUid;
		View popView = View.inflate(context, R.layout.popup_reply, null);
		replyEdit = (EditText) popView.findViewById(R.id.popup_reply_et);
		submitText= (TextView) popView.findViewById(R.id.popup_reply_tv);
		submitText.setOnClickListener(this);
		this.setContentView(popView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		this.setFocusable(true);
		
		// Focusable together with INPUT_METHOD_NEEDED lets the EditText take focus and bring up
		// the soft keyboard.
		this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

		//软键盘弹出时调整窗口大小
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}
	
	private void submitReply(String comment){
		activity.showProgress("提交中...");
		Map<String, String> params = new HashMap<String, String>();
		// Requires a logged-in user, because getCurrentUser() is dereferenced without a check.
		params.put("uid", LoginManager.getInstance().getCurrentUser().getId());
		params.put("consult_id",consultId);
		params.put("to_uid",toUid);
		params.put("comment", comment);
		ApiClient.get("apiConsult/createConsultComment", params,new ReplyCallback(this));
	}
	
	
	public void setListener(ReplyListener listener) {
		this.listener = listener;
	}


	@Override
	public void onClick(View v) {
		// Whitespace-only input trims to empty and is rejected below.
		String replyCom = replyEdit.getText().toString().trim();
		if(TextUtils.isEmpty(replyCom)){
			Toast.makeText(context, "请输入回复内容", Toast.LENGTH_SHORT).show();
			return;
		}else{
			submitReply(replyCom);
		}
		

	}

}
