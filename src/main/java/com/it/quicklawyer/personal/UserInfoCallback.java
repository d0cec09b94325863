/*
 * Refreshes the current user on the personal screen. The response is parsed into a UserBean, saved
 * as the logged-in user and drawn. A failure only shows a toast.
 */
package com.it.quicklawyer.personal;

import com.alibaba.fastjson.JSON;
import com.it.quicklawyer.api.ApiCallback;
import com.it.quicklawyer.domain.UserBean;
import com.it.quicklawyer.login.LoginManager;

/**
 * 获取当前用户信息。
 */
class UserInfoCallback implements ApiCallback {

    final PersonalActivity activity;

    UserInfoCallback(
            PersonalActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int state, String message) {
        this.activity.showToast(message);
    }

    @Override
    public void onSuccess(String response) {
        UserBean user = JSON.parseObject(response, UserBean.class);

        // Saving first means later reads of LoginManager, as in AccountChangeReceiver, return this
        // same user.
        LoginManager.getInstance().saveLoginState(true, user);
        this.activity.showUser(user);
    }

}
