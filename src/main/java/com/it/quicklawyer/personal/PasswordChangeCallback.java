/*
 * After a successful password change, the user is logged out and sent to the login screen. The
 * saved login is cleared, action_logout_success is broadcast, the login activity starts, and this
 * screen finishes. A failure only shows the server message.
 */
package com.it.quicklawyer.personal;

import android.content.Intent;

import com.it.quicklawyer.api.ApiCallback;
import com.it.quicklawyer.login.LoginAcitivity;
import com.it.quicklawyer.login.LoginManager;

/**
 * 修改用户密码。
 */
class PasswordChangeCallback implements ApiCallback {

    final ChangePwdActivity activity;

    PasswordChangeCallback(
            ChangePwdActivity activity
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
        this.activity.showToast("修改成功");

        // Clearing state before the broadcast means receivers reading LoginManager, like
        // AccountChangeReceiver, already see the logged-out user.
        LoginManager.getInstance().saveLoginState(false, null);
        // 发送广播
        Intent intent = new Intent("action_logout_success");
        this.activity.sendBroadcast(intent);

        intent = new Intent(this.activity, LoginAcitivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }

}
