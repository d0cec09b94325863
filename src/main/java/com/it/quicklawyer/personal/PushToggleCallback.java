/*
 * Completes a push-notification toggle started by SettingActivity. pushOn is the switch state when
 * the request was sent. On success the cached user gets the opposite status, "0" for off and "1"
 * for on. The switch is then flipped and the user is saved. A failure leaves the switch and user
 * unchanged and shows the message.
 */
package com.it.quicklawyer.personal;

import com.it.quicklawyer.api.ApiCallback;
import com.it.quicklawyer.domain.UserBean;
import com.it.quicklawyer.login.LoginManager;

/**
 * 开启或暂停推送。
 */
class PushToggleCallback implements ApiCallback {

    final SettingActivity activity;
    final boolean pushOn;
    final UserBean user;

    PushToggleCallback(
        SettingActivity activity,
        boolean pushOn,
        UserBean user
    ) {
        this.activity = activity;
        this.pushOn = pushOn;
        this.user = user;
    }

    @Override
    public void onFailure(int state, String message) {
        this.activity.hideLoading();
        this.activity.showToast(message);
    }

    @Override
    public void onSuccess(String response) {
        this.activity.hideLoading();

        if (this.pushOn) {
            this.user.setPush_status("0");
        } else {
            this.user.setPush_status("1");
        }

        // The switch is inverted rather than set, so it matches the new status only if nothing
        // changed it while the request was in flight. For example, selected at request time
        // becomes unselected, matching "0".
        this.activity.pushSwitchView.setSelected(!this.activity.pushSwitchView.isSelected());

        LoginManager.getInstance().saveLoginState(true, this.user);

        this.activity.showToast("设置成功");
    }

}
