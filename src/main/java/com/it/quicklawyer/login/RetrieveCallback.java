/*
 * Handles the password reset outcome for RetrieveActivity. Failure shows a fixed failure message
 * and ignores the server's error text. Success shows a confirmation and closes the screen.
 */
package com.it.quicklawyer.login;

import com.it.quicklawyer.api.ApiCallback;

class RetrieveCallback implements ApiCallback {

	final RetrieveActivity activity;

	RetrieveCallback(RetrieveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, String errorMsg) {
		activity.showToast("修改失败");
	}

	@Override
	public void onSuccess(String data) {
		activity.showToast("修改成功");
		activity.finish();
	}
}
