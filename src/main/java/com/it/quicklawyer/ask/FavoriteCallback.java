/*
 * Applies a successful add or remove of a favourite to the detail screen's lawyer, marks the
 * screen's result as OK and rebinds its views.
 */
package com.it.quicklawyer.ask;

import android.app.Activity;

import com.it.quicklawyer.api.ApiCallback;

class FavoriteCallback implements ApiCallback {
    final int favState;
    final LawyerDetailActivity activity;

    FavoriteCallback(LawyerDetailActivity activity, int favState) {
        this.activity = activity;
        this.favState = favState;
    }

    @Override
    public void onSuccess(String data) {
        // favState holds isfav from before the request: 0 means the lawyer was added, so isfav
        // becomes 1 and a count of "3" becomes "4"; otherwise both go down.
        if (favState == 0) {
            activity.lawyer.setIsfav(1);
            int fav = Integer.valueOf(activity.lawyer.getFav_count());
            fav += 1;
            activity.lawyer.setFav_count(fav + "");
        } else {
            activity.lawyer.setIsfav(0);
            int fav = Integer.valueOf(activity.lawyer.getFav_count());
            fav -= 1;
            activity.lawyer.setFav_count(fav + "");
        }
        activity.setResult(Activity.RESULT_OK);
        activity.bindLawyer();
    }

    @Override
    public void onFailure(int code, String message) {
        activity.showToast(message);
    }
}
