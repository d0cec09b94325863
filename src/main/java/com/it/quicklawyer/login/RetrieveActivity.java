/*
 * Password recovery screen that sends a verification code to a phone number and then submits
 * phone, new password and code to "apiUser/updatePwd2". A successful code request makes
 * RetrieveCodeCallback start a RetrieveCountdownTimer that locks codeButton for 60 seconds. Both
 * classes reach into the package-private codeButton and countdownTimer fields. The final outcome
 * is handled by RetrieveCallback, which closes the screen on success.
 */
package com.it.quicklawyer.login;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.it.quicklawyer.R;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.base.QuickBaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sydefen.framework.util.PhoneNumberValidator;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 找回密码界面
 * 
 */
public class RetrieveActivity extends QuickBaseActivity {

	@ViewInject(R.id.title_common_left_ib)
	private ImageButton backButton;
	@ViewInject(R.id.title_common_title_tv)
	private TextView titleView;
	/**
	 * Hidden in initData; this screen has no use for the right-hand title button.
	 */
	@ViewInject(R.id.title_common_right_ib)
	private ImageButton rightButton;

	@ViewInject(R.id.activity_retrieve_phone_et)
	private EditText phoneEdit;
	@ViewInject(R.id.activity_retrieve_password_et)
	private EditText passwordEdit;
	@ViewInject(R.id.activity_retrieve_code_et)
	private EditText codeEdit;
	/**
	 * Package-private so RetrieveCountdownTimer can disable and relabel it.
	 */
	@ViewInject(R.id.activity_retrieve_code_btn)
	Button codeButton;
	@ViewInject(R.id.activity_retrieve_show_btn)
	private Button showPasswordButton;
	@ViewInject(R.id.activity_retrieve_change_btn)
	private Button changeButton;

	/**
	 * Assigned by RetrieveCodeCallback on each successful code request and cancelled in onDestroy.
	 */
	RetrieveCountdownTimer countdownTimer;

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_retrieve);
		ViewUtils.inject(this);

		codeButton.setOnClickListener(this);
		showPasswordButton.setOnClickListener(this);

		changeButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		titleView.setText("找回密码");
		rightButton.setVisibility(View.GONE);
	}

	@Override
	protected void readIntent() {
	}

	@Override
	protected void onDestroy() {
		// Without cancelling, the timer would go on updating codeButton after the activity is
		// destroyed.
		super.onDestroy();
		// The countdown stops with the screen.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_common_left_ib:
			onBackPressed();
			break;
		case R.id.activity_retrieve_code_btn:
			requestVerificationCode();
			break;
		case R.id.activity_retrieve_show_btn:
			togglePasswordVisibility();
			break;
		case R.id.activity_retrieve_change_btn:
			resetPassword();
			break;
		default:
			break;
		}

	}

	/**
	 * 密码须为6-12位数字或字母
	 */
	private boolean isValidPassword(String str) {
		// Same rule as registration: empty or null input fails at once.
		if (TextUtils.isEmpty(str)) {
			return false;
		} else {
			// Matches 6 to 12 ASCII letters or digits across the whole string. "pass1234" passes,
			// "12345" is too short, and "pass 1234" fails on the space.
			String regex = "^[A-Za-z0-9]{6,12}$";
			Pattern p = Pattern.compile(regex);
			Matcher m = p.matcher(str);
			return m.find();
		}
	}

	/**
	 * 设置明文
	 */
	private void togglePasswordVisibility() {
		// The selected flag tracks visibility: when selected, the password is shown as plain text.
		if (showPasswordButton.isSelected()) {
			showPasswordButton.setSelected(false);
			showPasswordButton.setText("显示密码");
			passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
		} else {
			showPasswordButton.setSelected(true);
			showPasswordButton.setText("隐藏密码");
			passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		}
		// Moves the cursor back to the end of the text once the display mode changes.
		passwordEdit.setSelection(passwordEdit.getText().toString().length());
	}

	/**
	 * 申请找回密码的验证码
	 */
	private void requestVerificationCode() {
		// Rejects an empty number first, then one that fails PhoneNumberValidator; only then is
		// the GET sent with the number as "mobile".
		String phone = phoneEdit.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			showToast("请填写手机号");
			return;
		}
		if (!PhoneNumberValidator.isPhoneNumber(phone)) {
			showToast("请填写正确手机号");
			return;
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", phone);
		ApiClient.get("apiUser/verificationCode", params, new RetrieveCodeCallback(RetrieveActivity.this));

		showProgress("正在发送...");
	}

	/**
	 * 提交新密码
	 */
	private void resetPassword() {
		// Validates in order: phone present, password present, password matching isValidPassword,
		// then code present. Each failure shows its own toast and sends nothing.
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
		if (!isValidPassword(password)) {
			showToast("密码为6-12的数字或字母");
			return;
		}
		String code = codeEdit.getText().toString().trim();
		if (TextUtils.isEmpty(code)) {
			showToast("请输入验证码");
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_name", phone);
		// The new password goes under the key "newpassword", unlike the "password" key used at
		// login and registration.
		params.put("newpassword", password);
		params.put("code", code);
		// No progress indicator is shown for this request, and RetrieveCallback does not hide one.
		ApiClient.post("apiUser/updatePwd2", params, null, new RetrieveCallback(RetrieveActivity.this));
	}
}
