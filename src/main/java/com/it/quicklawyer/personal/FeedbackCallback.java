/*
 * Ends a feedback submission. Success hides the loader, closes the feedback screen and shows a
 * success toast. Failure hides the loader and shows the server message, leaving the screen open
 * for another try.
 */
package com.it.quicklawyer.personal;

import com.it.quicklawyer.api.ApiCallback;

/**
 * 用户反馈意见。
 */
class FeedbackCallback implements ApiCallback {

    final FeedbackActivity activity;

    FeedbackCallback(
            FeedbackActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int state, String message) {
        this.activity.hideLoading();
        this.activity.showToast(message);
    }

    @Override
    public void onSuccess(String response) {
        this.activity.hideLoading();
        this.activity.finish();
        this.activity.showToast("反馈成功");
    }

}
