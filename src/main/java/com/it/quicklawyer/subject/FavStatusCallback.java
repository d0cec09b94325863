/*
 * Reacts to SubjectDetailActivity's favourite-status query through its failure path only. A
 * failure with state 0 marks the article as already favoured and removes the button's click
 * listener. Success leaves the view unchanged.
 */
package com.it.quicklawyer.subject;

import com.it.quicklawyer.api.ApiCallback;

/**
 * 收藏状态
 */
class FavStatusCallback implements ApiCallback {

    final SubjectDetailActivity activity;

    FavStatusCallback(SubjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int state, String message) {
        activity.log("state = " + state + "message = " + message);
        if (state == 0) {
            activity.favoriteView.setText("已收藏");
            activity.favoriteView.setOnClickListener(null);
        }
    }

    @Override
    public void onSuccess(String result) {

    }
}
