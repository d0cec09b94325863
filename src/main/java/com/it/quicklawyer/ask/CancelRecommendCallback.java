/*
 * Applies a successful undo of a vote to the detail screen's lawyer, rebinds its views and shows a
 * toast; failures only show the server message.
 */
package com.it.quicklawyer.ask;

import com.it.quicklawyer.api.ApiCallback;

class CancelRecommendCallback implements ApiCallback {

    final LawyerDetailActivity activity;
    final int type;

    CancelRecommendCallback(LawyerDetailActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess(String data) {
        // Type 1 lowers the recommend count, any other type the not-recommend count, e.g. "5"
        // becomes "4"; both set remtype back to 0.
        if (1 == type) {
            int count = Integer.valueOf(activity.lawyer.getRecommend_num());
            count -= 1;
            activity.lawyer.setRecommend_num(count + "");
            activity.lawyer.setRemtype(0);
        } else {
            int count = Integer.valueOf(activity.lawyer.getNorecommend_num());
            count -= 1;
            activity.lawyer.setNorecommend_num(count + "");
            activity.lawyer.setRemtype(0);
        }
        activity.bindLawyer();
        activity.showToast("操作成功");
    }

    @Override
    public void onFailure(int code, String message) {
        activity.showToast(message);
    }
}
