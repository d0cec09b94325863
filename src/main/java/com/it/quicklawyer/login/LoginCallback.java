/*
 * Receives the outcome of the login request and updates the login screen it was built with.
 * Failure hides the loading indicator and shows the server's error text. On success it parses the
 * body as a UserBean, and only when that is non-null does it persist the login state, broadcast
 * "action_login_success", open MainActivity and finish the login screen.
 */
package com.it.quicklawyer.login;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.it.quicklawyer.MainActivity;
import com.it.quicklawyer.api.ApiCallback;
import com.it.quicklawyer.domain.UserBean;

class LoginCallback implements ApiCallback {

	final LoginAcitivity activity;

	LoginCallback(LoginAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, String errorMsg) {
		activity.hideLoading();
		activity.showToast(errorMsg);
	}

	@Override
	public void onSuccess(String data) {
		activity.hideLoading();
		// A null parse result leaves the screen open with the indicator hidden and no message
		// shown.
		UserBean user = JSON.parseObject(data, UserBean.class);
		if (user != null) {
			activity.setUserBean(user);
			// The state is saved before the broadcast, so receivers that query LoginManager see
			// the new user.
			LoginManager.getInstance().saveLoginState(true, user);
			Intent intent = new Intent("action_login_success");
			activity.context.sendBroadcast(intent);
			Intent i = new Intent(activity.context, MainActivity.class);
			activity.startActivity(i);
			activity.showToast("登录成功");
			activity.finish();
		}
	}
}
