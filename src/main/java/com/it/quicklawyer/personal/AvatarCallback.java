/*
 * Handles the avatar upload reply on the personal screen. After hiding the loader, a non-empty
 * response is used as the image address and loaded into the portrait view. An empty response
 * leaves the old picture in place, and a failure shows the message.
 */
package com.it.quicklawyer.personal;

import android.text.TextUtils;

import com.it.quicklawyer.api.ApiCallback;
import com.sydefen.framework.image.ImageLoader;

/**
 * 上传用户头像文件。
 */
class AvatarCallback implements ApiCallback {

    final PersonalActivity activity;

    AvatarCallback(
            PersonalActivity activity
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

        if (!TextUtils.isEmpty(response)) {
            ImageLoader.getInstance().display(this.activity.portraitView, response);
        }
    }

}
