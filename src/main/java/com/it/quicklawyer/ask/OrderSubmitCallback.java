/*
 * Handles the step-two order submission: on success it reads order_code from the JSON reply into
 * activity.orderCode before calling onOrderCreated.
 */
package com.it.quicklawyer.ask;

import com.it.quicklawyer.api.ApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

class OrderSubmitCallback implements ApiCallback {

    final AskLawyerStepTwoActivity activity;

    OrderSubmitCallback(AskLawyerStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        activity.hideLoading();
        try {
            JSONObject object = new JSONObject(data);
            activity.orderCode = object.getString("order_code");
            activity.onOrderCreated();
        } catch (JSONException e) {
            activity.showToast("提交失败");
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int code, String message) {
        activity.hideLoading();
        activity.showToast(message);
    }
}
