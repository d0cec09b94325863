package com.it.quicklawyer.ask;

import com.alipay.sdk.app.PayTask;

/**
 * Runs the blocking Alipay payment of step two's order on a worker thread and hands the result
 * string to the handler as message 1. activity.orderCode is read when the task runs.
 */
class ConsultPayTask implements Runnable {

    final AskLawyerStepTwoActivity activity;
    final PayResultHandler handler;

    ConsultPayTask(AskLawyerStepTwoActivity activity, PayResultHandler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        String result = new PayTask(activity).pay(activity.orderCode, true);
        handler.sendMessage(handler.obtainMessage(1, result));
    }
}
