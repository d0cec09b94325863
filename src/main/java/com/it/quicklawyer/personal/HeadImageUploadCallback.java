/*
 * Applies an uploaded avatar in the profile editor. The response is the new image address: it is
 * written into the cached user, saved through LoginManager and shown in the avatar view. It is
 * then announced with action_profile_change so receivers such as AccountChangeReceiver redraw the
 * user.
 */
package com.it.quicklawyer.personal;

import android.content.Intent;
import android.text.TextUtils;

import com.it.quicklawyer.api.ApiCallback;
import com.it.quicklawyer.domain.UserBean;
import com.it.quicklawyer.login.LoginManager;
import com.sydefen.framework.image.ImageLoader;

/**
 * 上传用户头像文件。
 */
class HeadImageUploadCallback implements ApiCallback {

    final ChangeProfileActivity activity;

    HeadImageUploadCallback(
            ChangeProfileActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int state, String message) {
        activity.hideLoading();
        activity.showToast(message);
    }

    @Override
    public void onSuccess(String response) {
        activity.hideLoading();

        // An empty response changes nothing beyond hiding the loader.
        if (!TextUtils.isEmpty(response)) {
            UserBean user = LoginManager.getInstance().getCurrentUser();

            user.setHead_img(response);
            // Saving before the broadcast means receivers reading getCurrentUser already get the
            // new image address.
            LoginManager.getInstance().saveLoginState(true, user);
            ImageLoader.getInstance().display(activity.avatarImage, response);

            Intent intent = new Intent("action_profile_change");
            activity.sendBroadcast(intent);
        }
    }

}
