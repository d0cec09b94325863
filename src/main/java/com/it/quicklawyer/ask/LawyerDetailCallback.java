/*
 * Ends the detail request: it hides the loading indicator in both cases, then either stores the
 * parsed lawyer and draws it or shows the server's message.
 */
package com.it.quicklawyer.ask;

import com.alibaba.fastjson.JSON;
import com.it.quicklawyer.api.ApiCallback;
import com.it.quicklawyer.domain.LawyerBean;

class LawyerDetailCallback implements ApiCallback {
    final LawyerDetailActivity activity;

    LawyerDetailCallback(LawyerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        activity.hideLoading();
        // bindLawyer handles a null result by closing the screen.
        activity.lawyer = JSON.parseObject(data, LawyerBean.class);
        activity.bindLawyer();
    }

    @Override
    public void onFailure(int code, String message) {
        activity.hideLoading();
        activity.showToast(message);
    }
}
