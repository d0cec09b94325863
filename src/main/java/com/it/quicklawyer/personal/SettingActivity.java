/*
 * Settings screen that routes taps through one onClick switch on view ids. Profile editing,
 * password change and the push switch require login and otherwise open the login screen; the
 * version and law pages open directly. The push switch's selected state mirrors the saved user's
 * push_status, and a tap asks the server for the opposite state while PushToggleCallback flips it
 * on success. Logout clears the saved login and broadcasts action_logout_success before closing.
 */
package com.it.quicklawyer.personal;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.it.quicklawyer.R;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.base.QuickBaseActivity;
import com.it.quicklawyer.domain.UserBean;
import com.it.quicklawyer.login.LoginAcitivity;
import com.it.quicklawyer.login.LoginManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sydefen.framework.exception.LException;
import com.sydefen.framework.util.PhotoPicker;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置
 */
public class SettingActivity extends QuickBaseActivity {

    @ViewInject(R.id.title_common_left_ib)
    private ImageButton titleLeftButton;
    @ViewInject(R.id.title_common_title_tv)
    private TextView titleTextView;
    @ViewInject(R.id.title_common_right_ib)
    private ImageButton titleRightButton;

    /** 编辑个人资料 */
    @ViewInject(R.id.activity_setting_edit_tv)
    private TextView editProfileView;
    /** 修改密码 */
    @ViewInject(R.id.activity_setting_change_tv)
    private TextView changePasswordView;
    /** 系统版本 */
    @ViewInject(R.id.activity_setting_version_tv)
    private TextView versionView;
    /** 律法 */
    @ViewInject(R.id.activity_setting_lawyer_tv)
    private TextView lawProvisionView;
    /** 打开应用市场 */
    @ViewInject(R.id.activity_setting_support_tv)
    private TextView supportView;
    /** 推送开关所在行 */
    @ViewInject(R.id.activity_setting_stop_rl)
    private TextView pushRow;
    /** 推送开关 */
    @ViewInject(R.id.activity_setting_stop_tv)
    TextView pushSwitchView;
    /** 退出登录 */
    @ViewInject(R.id.activity_setting_logout_btn)
    private Button logoutButton;

    /**
     * 编辑用户信息。
     */
    private void openEditProfile() {
        // Without a login the user lands on the login screen instead of the editor.
        if (LoginManager.getInstance().isLoggedIn()) {
            startActivity(new Intent(SettingActivity.this, ChangeProfileActivity.class));
        } else {
            startActivity(new Intent(SettingActivity.this, LoginAcitivity.class));
        }
    }

    /**
     * 修改密码。
     */
    private void openChangePassword() {
        if (LoginManager.getInstance().isLoggedIn()) {
            startActivity(new Intent(SettingActivity.this, ChangePwdActivity.class));
        } else {
            startActivity(new Intent(SettingActivity.this, LoginAcitivity.class));
        }
    }

    /**
     * 打开“系统版本”界面
     */
    private void openVersion() {
        startActivity(new Intent(SettingActivity.this, VersionActivity.class));
    }

    /**
     * 打开“律法”界面
     */
    private void openLawProvision() {
        startActivity(new Intent(SettingActivity.this, LawProvisionActivity.class));
    }

    /**
     * 打开应用市场
     */
    private void openMarket() {
        // A failed market launch arrives as LException and is reported with a toast instead of
        // propagating.
        try {
            PhotoPicker.openMarket(context.getApplicationContext());
        } catch (LException e) {
            e.printStackTrace();
            showToast("未找到任何市场");
        }
    }

    /**
     * 切换推送状态，未登录时先去登录
     */
    private void onPushRowClick() {
        // Only a logged-in user can reach updatePushStatus, which relies on getCurrentUser
        // returning a user.
        if (LoginManager.getInstance().isLoggedIn()) {
            updatePushStatus();
        } else {
            startActivity(new Intent(SettingActivity.this, LoginAcitivity.class));
        }
    }

    /**
     * Sends the opposite of the switch's current state: selected (on) sends push_status "0",
     * unselected sends "1". The switch is not touched here; PushToggleCallback flips it only after
     * the server accepts.
     */
    private void updatePushStatus() {
        Map<String, String> params = new HashMap<String, String>();
        boolean pushOn = pushSwitchView.isSelected();
        final UserBean user = LoginManager.getInstance().getCurrentUser();

        params.put("user_id", user.getId());

        if (pushOn) {
            params.put("push_status", "0");
        } else {
            params.put("push_status", "1");
        }

        ApiClient.get("apiUser/updatePushStat", params, new PushToggleCallback(this, pushOn, user));

        // The progress indicator is shown right after the request is dispatched;
        // PushToggleCallback hides it on both outcomes.
        this.showProgress("设置中...");
    }

    /**
     * 退出登录
     */
    private void logout() {
        // Login state is cleared before the broadcast, so AccountChangeReceiver's showUser reads
        // the logged-out state.
        LoginManager.getInstance().saveLoginState(false, null);
        Intent logoutintent = new Intent("action_logout_success");
        context.sendBroadcast(logoutintent);
        showToast("已退出登录");
        finish();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_setting);
        // Injection fills every @ViewInject field. initData and readIntent use these fields as
        // well, so they depend on this having run first.
        ViewUtils.inject(this);

        editProfileView.setOnClickListener(this);
        changePasswordView.setOnClickListener(this);
        versionView.setOnClickListener(this);
        lawProvisionView.setOnClickListener(this);
        supportView.setOnClickListener(this);
        // pushRow carries the id activity_setting_stop_rl, which onClick sends to onPushRowClick.
        pushRow.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        titleLeftButton.setOnClickListener(this);
        titleTextView.setText("设置");
        titleRightButton.setVisibility(View.GONE);
    }

    @Override
    protected void readIntent() {
        // Logged out, the switch shows on. Logged in, only a push_status of "0" shows off, so null
        // or any other value shows on.
        boolean pushOn = true;

        if (LoginManager.getInstance().isLoggedIn()) {
            UserBean user = LoginManager.getInstance().getCurrentUser();
            pushOn = !("0".equals(user.getPush_status()));
        }

        pushSwitchView.setSelected(pushOn);
    }

    @Override
    public void onClick(View v) {
        // Each case matches a view registered in initViews or initData; any other id is ignored.
        switch (v.getId()) {
            case R.id.activity_setting_edit_tv:
                openEditProfile();
                break;

            case R.id.activity_setting_change_tv:
                openChangePassword();
                break;

            case R.id.activity_setting_version_tv:
                openVersion();
                break;

            case R.id.activity_setting_lawyer_tv:
                openLawProvision();
                break;

            case R.id.activity_setting_support_tv:
                openMarket();
                break;

            case R.id.activity_setting_stop_rl:
                onPushRowClick();
                break;

            case R.id.activity_setting_logout_btn:
                logout();
                break;

            case R.id.title_common_left_ib:
                onBackPressed();
                break;

            default:
                break;
        }
    }

}
