/*
 * Hides the loading indicator once the question request ends; success shows a long toast and
 * closes the question screen, while failure shows the server message and keeps it open.
 */
package com.it.quicklawyer.ask;

import com.it.quicklawyer.api.ApiCallback;
import com.sydefen.framework.util.ToastUtil;

class QuestionSubmitCallback implements ApiCallback {

    final AskQuestionActivity activity;

    QuestionSubmitCallback(AskQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        activity.hideLoading();
        ToastUtil.showLong("提交成功");
        activity.finish();
    }

    @Override
    public void onFailure(int code, String message) {
        activity.hideLoading();
        activity.showToast(message);
    }
}
