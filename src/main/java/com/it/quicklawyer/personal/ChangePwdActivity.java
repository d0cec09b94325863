/*
 * Password change form for the logged-in user. changePassword checks the trimmed old, new and
 * confirmation fields in a fixed order and shows a toast for the first failure. Otherwise it posts
 * the user id, old password and new password to apiUser/updatePwd and shows a loading indicator;
 * the callback receives this activity.
 */
package com.it.quicklawyer.personal;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.it.quicklawyer.R;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.base.QuickBaseActivity;
import com.it.quicklawyer.login.LoginManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

public class ChangePwdActivity extends QuickBaseActivity {
    @ViewInject(R.id.title_common_left_ib)
    private ImageButton backButton;
    @ViewInject(R.id.title_common_title_tv)
    private TextView titleText;
    @ViewInject(R.id.activity_change_pwd_oldpwd_et)
    private TextView oldPwdText;
    @ViewInject(R.id.activity_change_pwd_newpwd_et)
    private EditText newPwdEdit;
    @ViewInject(R.id.activity_change_pwd_renewpwd_et)
    private EditText confirmPwdEdit;
    @ViewInject(R.id.activity_change_pwd_ok_btn)
    private Button saveButton;

    /**
     * Checks stop at the first failure: empty old, empty new, empty confirmation, old equal to
     * new, then confirmation not matching. For example, old "abc" and new "abc" are rejected as
     * identical before the confirmation is compared. Because values are trimmed, a new " abc "
     * counts as equal too.
     */
    private void changePassword() {
        String orig = oldPwdText.getText().toString().trim();
        if (TextUtils.isEmpty(orig)) {
            showToast("请填写原密码");
            return;
        }
        String pwd = newPwdEdit.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            showToast("请填写新密码");
            return;
        }
        String confirm = confirmPwdEdit.getText().toString().trim();
        if (TextUtils.isEmpty(confirm)) {
            showToast("请填再次写新密码");
            return;
        }
        if (orig.equals(pwd)) {
            showToast("原密码与新密码不能相同");
            return;
        }
        if (!confirm.equals(pwd)) {
            showToast("两次输入的密码不一致");
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", LoginManager.getInstance().getCurrentUser().getId());
        params.put("password", orig);
        params.put("newpassword", pwd);
        // The null argument means no file fields are sent with this request.
        ApiClient.post("apiUser/updatePwd", params, null, new PasswordChangeCallback(this));
        showLoading();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_change_pwd);
        ViewUtils.inject(this);
        saveButton.setOnClickListener(this);
        // Without a logged-in user the screen finishes right after its views are set up.
        if (!LoginManager.getInstance().isLoggedIn()) {
            finish();
        }
    }

    @Override
    protected void initData() {
        backButton.setOnClickListener(this);
        titleText.setText("修改密码");
    }

    @Override
    protected void readIntent() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.activity_change_pwd_ok_btn:
            changePassword();
            break;
        case R.id.title_common_left_ib:
            onBackPressed();
            break;
        }
    }
}
