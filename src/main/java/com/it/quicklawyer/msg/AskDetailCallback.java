/*
 * Fills AskDetailActivity's header from the consult detail reply and then asks the activity to
 * mark the message read. The avatar and name come from the logged-in user, not from the reply. The
 * time, category, content and attachments come from the parsed MyaskBean.
 */
package com.it.quicklawyer.msg;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.it.quicklawyer.R;
import com.it.quicklawyer.api.ApiCallback;
import com.it.quicklawyer.domain.MyaskBean;
import com.it.quicklawyer.domain.UserBean;
import com.it.quicklawyer.login.LoginManager;
import com.sydefen.framework.image.ImageLoader;
import com.sydefen.framework.util.ToastUtil;

import java.util.List;

class AskDetailCallback implements ApiCallback {
	final AskDetailActivity activity;
	
	AskDetailCallback(AskDetailActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onFailure(int reason, String responseMessage) {
		activity.refreshLayout.setRefreshing(false);
		ToastUtil.showShort(responseMessage);
	}

	@Override
	public void onSuccess(String jsonStr) {
		activity.refreshLayout.setRefreshing(false);
		MyaskBean myaskBean = JSON.parseObject(jsonStr, MyaskBean.class);
		UserBean user = LoginManager.getInstance().getCurrentUser();
		// The default avatar is set first, so an empty head_img, or an image that has not loaded
		// yet, leaves the placeholder showing.
		activity.avatarView.setImageResource(R.drawable.icon_user_default);
		String headUrl = user.getHead_img();
		if (!TextUtils.isEmpty(headUrl)) {
			ImageLoader.getInstance().display(activity.avatarView, headUrl);
		}
		activity.nameView.setText(user.getNick_name());
		activity.timeView.setText(myaskBean.getCreate_time());
		activity.typeView.setText(myaskBean.getCategory_name());
		activity.descView.setText(myaskBean.getContent());

		List<String> attachments = myaskBean.getAttachment();
		// The grid is replaced only when the reply has attachments; a null or empty list leaves
		// whatever the grid already shows.
		if (attachments != null && attachments.size() > 0) {
			activity.attachmentAdapter.clearData();
			activity.attachmentAdapter.addAll(attachments);
		}
		// The message is marked read only after a successful detail load; a failed load never
		// marks it.
		activity.markRead();
	}
}
