/*
 * Stores the profile returned after an update. The response is parsed as a UserBean and saved as
 * the logged-in user. It is then announced with action_profile_change, and the editor closes with
 * a success toast. A failure shows the message and keeps the editor open.
 */
package com.it.quicklawyer.personal;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.it.quicklawyer.api.ApiCallback;
import com.it.quicklawyer.domain.UserBean;
import com.it.quicklawyer.login.LoginManager;

/**
 * 更新用户资料。
 */
class ProfileUpdateCallback implements ApiCallback {

    final ChangeProfileActivity activity;

    ProfileUpdateCallback(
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
        this.activity.hideLoading();

        UserBean user = JSON.parseObject(response, UserBean.class);

        // The server's copy replaces the saved user as a whole before the broadcast, so receivers
        // redraw from the returned data.
        LoginManager.getInstance().saveLoginState(true, user);

        Intent intent = new Intent("action_profile_change");
        this.activity.sendBroadcast(intent);

        this.activity.showToast("修改成功");
        this.activity.finish();
    }

}
