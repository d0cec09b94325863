/*
 * Login screen that reads a phone number and password, checks both are non-empty after trimming,
 * and posts them to the "apiUser/login" endpoint through ApiClient. The request's outcome arrives
 * in LoginCallback, which holds this activity and on success stores the returned user here through
 * setUserBean before opening the main screen. Taps on the back button, forgot-password link, login
 * and register buttons all go through the single onClick dispatcher, which opens RetrieveActivity
 * or RegisterActivity as needed.
 */
package com.it.quicklawyer.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.it.quicklawyer.R;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.base.BaseActivityWithTitleBar;
import com.it.quicklawyer.domain.UserBean;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录界面
 * 
 */
public class LoginAcitivity extends BaseActivityWithTitleBar {

	@ViewInject(R.id.title_common_left_ib)
	private ImageButton backButton;
	@ViewInject(R.id.title_common_title_tv)
	private TextView titleView;

	@ViewInject(R.id.activity_login_phone_et)
	private EditText phoneEdit;
	@ViewInject(R.id.activity_login_password_et)
	private EditText passwordEdit;

	@ViewInject(R.id.activity_login_forgetpwd_tv)
	private TextView forgetPasswordView;
	@ViewInject(R.id.activity_login_login_btn)
	private Button loginButton;
	@ViewInject(R.id.activity_login_regist_btn)
	private Button registerButton;

	/**
	 * Holds the user parsed from a successful login response; it stays null until LoginCallback
	 * sets it.
	 */
	private UserBean userBean;

	/**
	 * Package-private so LoginCallback, in the same package, can hand over the parsed user.
	 */
	void setUserBean(UserBean userBean) {
		this.userBean = userBean;
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_login);
		// Injection has to follow setContentView, because the annotated views are looked up in the
		// layout that was just set.
		ViewUtils.inject(this);

		forgetPasswordView.setOnClickListener(this);

		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// Relies on backButton already having been injected by initViews.
		backButton.setOnClickListener(this);
		titleView.setText("用户登录");
	}

	@Override
	protected void readIntent() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_common_left_ib:
			onBackPressed();
			break;
		case R.id.activity_login_forgetpwd_tv:
			startRetrieveActivity();
			break;
		case R.id.activity_login_login_btn:
			attemptLogin();
			break;
		case R.id.activity_login_regist_btn:
			startRegisterActivity();
			break;
		default:
			break;
		}
	}

	private void startRetrieveActivity() {
		Intent intent = new Intent(this, RetrieveActivity.class);
		startActivity(intent);
	}

	/**
	 * Checks run in order, phone then password, and the first empty field stops the method with a
	 * toast, so no request is sent. Both values are trimmed, so input made only of spaces counts
	 * as empty.
	 */
	private void attemptLogin() {
		String phone = phoneEdit.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			showToast("请输入手机号");
			return;
		}
		String password = passwordEdit.getText().toString().trim();
		if (TextUtils.isEmpty(password)) {
			showToast("请输入密码");
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_name", phone);
		// The type field is always sent as "1" from this screen.
		params.put("type", "1");
		params.put("password", password);
		ApiClient.post("apiUser/login", params, null, new LoginCallback(LoginAcitivity.this));

		// The progress indicator is shown right after the request is queued; LoginCallback hides
		// it on both failure and success.
		showProgress("正在登录...");
	}

	private void startRegisterActivity() {
		Intent intent = new Intent(this, RegisterActivity.class);
		startActivity(intent);
	}
}
