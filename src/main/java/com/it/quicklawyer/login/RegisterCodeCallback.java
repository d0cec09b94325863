/*
 * Handles the response to a registration code request. Both paths hide the loading indicator. On
 * success it shows a notice and starts a fresh RegisterCountdownTimer stored on the activity, so
 * onDestroy can cancel it.
 */
package com.it.quicklawyer.login;

import com.it.quicklawyer.api.ApiCallback;

class RegisterCodeCallback implements ApiCallback {

	final RegisterActivity activity;

	RegisterCodeCallback(RegisterActivity activity) {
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

		// Replaces any earlier timer reference, so onDestroy cancels only the most recently
		// started one.
		activity.countdownTimer = new RegisterCountdownTimer(activity);
		activity.countdownTimer.start();
	}
}
