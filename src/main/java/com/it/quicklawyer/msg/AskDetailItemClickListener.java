/*
 * Handles taps on AskDetailActivity's list. Tapping a comment by someone other than the logged-in
 * user opens a ReplyPopup at the bottom of the window, addressed to that comment's author. Half a
 * second later the activity's handler shows the keyboard. Taps on the header row or on the user's
 * own comments do nothing.
 */
package com.it.quicklawyer.msg;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.it.quicklawyer.domain.CommentBean;
import com.it.quicklawyer.login.LoginManager;
import com.it.quicklawyer.view.ReplyPopup;

class AskDetailItemClickListener implements OnItemClickListener {
	final AskDetailActivity activity;

	AskDetailItemClickListener(AskDetailActivity activity){
		this.activity=activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 第0项为header
		if (position != 0) {
			// 留言
			String loginUserId = LoginManager.getInstance().getCurrentUser().getId();
			// Subtracting 1 skips the header at position 0; for example, position 3 maps to
			// comment index 2.
			CommentBean commentBean = activity.commentAdapter.getItems().get(position - 1);
			if (!loginUserId.equals(commentBean.getUser_id())) {
				//非当前登录用户，都可以回复
				// 弹出键盘
				ReplyPopup replyPopup = new ReplyPopup(activity, activity,activity.consultId,commentBean.getUser_id());
				// The activity is the ReplyListener, so a sent reply calls onReplied and reloads
				// the comments.
				replyPopup.setListener(activity);
				replyPopup.showAtLocation(activity.getWindow().getDecorView(),Gravity.BOTTOM, 0, 0);
				// The 500 ms delay gives the popup time to appear before the soft keyboard is
				// toggled.
				activity.handler.postDelayed(new ToggleInputRunnable(AskDetailItemClickListener.this),500);
			}
		}
	}
}
