/*
 * Handles the response to a recovery code request. Both paths hide the loading indicator. On
 * success it shows a notice and starts a new RetrieveCountdownTimer kept on the activity.
 */
package com.it.quicklawyer.login;

import com.it.quicklawyer.api.ApiCallback;

class RetrieveCodeCallback implements ApiCallback {

	final RetrieveActivity activity;

	RetrieveCodeCallback(RetrieveActivity activity) {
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
		activity.showToast("发送成功,请注意查收！");

		// Overwrites any previous timer reference, so only the latest one is cancelled when the
		// screen is destroyed.
		activity.countdownTimer = new RetrieveCountdownTimer(activity);
		activity.countdownTimer.start();
	}
}
