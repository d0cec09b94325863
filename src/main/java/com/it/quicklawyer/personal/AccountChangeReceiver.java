/*
 * Maps three account broadcasts onto the personal screen. A login success makes the activity
 * re-read its intent. A logout or a profile change redraws the user from LoginManager's current
 * state, which the senders update before broadcasting.
 */
package com.it.quicklawyer.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.it.quicklawyer.login.LoginManager;

/**
 * 接收帐户变化事件。
 */
class AccountChangeReceiver extends BroadcastReceiver {

    final PersonalActivity activity;

    AccountChangeReceiver(
            PersonalActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // Any action other than these three is ignored.
        if ("action_login_success".equals(action)) {
            this.activity.readIntent();
        } else if ("action_logout_success".equals(action)) {
            this.activity.showUser(LoginManager.getInstance().getCurrentUser());
        } else if ("action_profile_change".equals(action)) {
            this.activity.showUser(LoginManager.getInstance().getCurrentUser());
        }
    }

}
