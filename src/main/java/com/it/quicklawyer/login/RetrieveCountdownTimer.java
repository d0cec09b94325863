package com.it.quicklawyer.login;

import android.os.CountDownTimer;

/**
 * Sixty-second countdown with one-second ticks that keeps RetrieveActivity's code button disabled
 * and labelled with the seconds left. It re-enables the button with its original label when done,
 * and unlike the registration timer it leaves the background alone.
 */
class RetrieveCountdownTimer extends CountDownTimer {

	final RetrieveActivity activity;

	public RetrieveCountdownTimer(RetrieveActivity activity) {
		super(60 * 1000, 1000);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.codeButton.setEnabled(true);
		activity.codeButton.setText("发送验证码");
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.codeButton.setEnabled(false);
		// Whole seconds only: 30999 ms left shows 30.
		activity.codeButton.setText("重新发送(" + millisUntilFinished / 1000 + ")");
	}
}
