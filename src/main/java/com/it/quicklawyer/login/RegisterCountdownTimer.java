package com.it.quicklawyer.login;

import android.os.CountDownTimer;

import com.it.quicklawyer.R;

/**
 * Sixty-second countdown that locks RegisterActivity's code button after a code is sent. Each
 * one-second tick disables the button, sets its disabled background and shows the remaining whole
 * seconds. When the countdown finishes, it re-enables the button with its normal background and
 * label.
 */
class RegisterCountdownTimer extends CountDownTimer {

	final RegisterActivity activity;

	public RegisterCountdownTimer(RegisterActivity activity) {
		super(60 * 1000, 1000);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.codeButton.setEnabled(true);
		activity.codeButton.setBackgroundResource(R.drawable.bg_code_btn);
		activity.codeButton.setText("发送验证码");
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.codeButton.setEnabled(false);
		activity.codeButton.setBackgroundResource(R.drawable.bg_code_btn_disable);
		// Integer division drops the fraction, so 59500 ms left shows 59.
		activity.codeButton.setText("重新发送(" + millisUntilFinished / 1000 + ")");
	}
}
