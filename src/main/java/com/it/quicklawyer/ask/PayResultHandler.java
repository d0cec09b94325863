/*
 * Turns a payment result posted as message what 1 into a toast for success, pending or failure,
 * then closes step two in every case.
 */
package com.it.quicklawyer.ask;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.sydefen.framework.pay.PayResult;

/**
 * 支付结果异步消息
 */
class PayResultHandler extends Handler {

    final AskLawyerStepTwoActivity activity;

    PayResultHandler(AskLawyerStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // msg.obj must be the raw result String; PayResult parses it to get the status
                // compared below.
                PayResult result = new PayResult((String) msg.obj);
                result.parse();
                String resultStatus = result.getResultStatus();
                // resultStatus 为“9000”代表支付成功，“8000”代表结果确认中
                if (TextUtils.equals(resultStatus, "9000")) {
                    activity.showToast("支付成功");
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    activity.showToast("支付结果确认中");
                } else {
                    activity.showToast("支付失败");
                }
                activity.finish();
                break;

            // Other message codes are ignored and leave the screen open.
            default:
                break;
        }
    }
}
