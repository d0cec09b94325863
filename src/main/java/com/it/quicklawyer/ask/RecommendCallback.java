/*
 * Applies a successful recommend or not-recommend vote to the detail screen's lawyer, rebinds its
 * views and shows a toast; failures only show the server message.
 */
package com.it.quicklawyer.ask;

import com.it.quicklawyer.api.ApiCallback;

class RecommendCallback implements ApiCallback {
    final LawyerDetailActivity activity;
    final int type;

    RecommendCallback(LawyerDetailActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess(String data) {
        // Type 1 raises the recommend count and sets remtype 1; any other type raises the
        // not-recommend count and sets remtype 2, e.g. "4" becomes "5".
        if (1 == type) {
            int count = Integer.valueOf(activity.lawyer.getRecommend_num());
            count += 1;
            activity.lawyer.setRecommend_num(count + "");
            activity.lawyer.setRemtype(1);
        } else {
            int count = Integer.valueOf(activity.lawyer.getNorecommend_num());
            count += 1;
            activity.lawyer.setNorecommend_num(count + "");
            activity.lawyer.setRemtype(2);
        }
        activity.bindLawyer();
        activity.showToast("操作成功");
    }

    @Override
    public void onFailure(int code, String message) {
        activity.showToast(message);
    }
}
