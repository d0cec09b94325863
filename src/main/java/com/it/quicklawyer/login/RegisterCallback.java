/*
 * Handles the registration request's outcome for RegisterActivity. Both paths hide the loading
 * indicator. Failure shows the server's error text, and success closes the registration screen and
 * shows a success toast.
 */
package com.it.quicklawyer.login;

import com.it.quicklawyer.api.ApiCallback;

class RegisterCallback implements ApiCallback {

	final RegisterActivity activity;

	RegisterCallback(RegisterActivity activity) {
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
		activity.finish();
		activity.showToast("注册成功");
	}
}
