package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Billing stand-in for the Alipay SDK's PayTask; not the real SDK, and no money moves. pay answers
 * "unpaid" (the user cancelled) unless a test has called setPaid(true).
 */
public class PayTask {
	private static volatile boolean paid;

	public PayTask(Activity activity) {
	}

	/**
	 * Returns resultStatus={9000};memo={};result={orderInfo} when set to paid, else
	 * resultStatus={6001};memo={用户取消};result={}. Blocking in the real SDK, so call it off the main
	 * thread.
	 */
	public String pay(String orderInfo, boolean isShowPayLoading) {
		if (paid) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "}";
		}
		return "resultStatus={6001};memo={用户取消};result={}";
	}

	/** Only tests call this; the default is false (unpaid). */
	public static void setPaid(boolean paid) {
		PayTask.paid = paid;
	}
}
