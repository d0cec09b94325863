/*
 * Shows the user service agreement in a WebView with JavaScript and the app cache enabled. The
 * page is loaded from readIntent, which reads no intent data. Long presses on the page are handed
 * to UserProtocolLongClickListener, and page navigation to UserProtocolWebViewClient. Only the
 * back button is wired to onClick.
 */
package com.it.quicklawyer.login;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.it.quicklawyer.R;
import com.it.quicklawyer.base.BaseActivityWithTitleBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 用户协议界面
 * 
 */
public class UserProtocolActivity extends BaseActivityWithTitleBar {

	@ViewInject(R.id.title_common_left_ib)
	private ImageButton backButton;
	@ViewInject(R.id.title_common_title_tv)
	private TextView titleView;
	@ViewInject(R.id.activity_user_protocol_content_wb)
	private WebView contentWebView;

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_user_protocol);
		ViewUtils.inject(this);

		contentWebView.setHorizontalScrollBarEnabled(false);
		contentWebView.setHorizontalScrollbarOverlay(false);
		WebSettings webSettings = contentWebView.getSettings();
		webSettings.setAppCacheEnabled(true);
		// LOAD_DEFAULT uses a cached copy while it is still valid and goes to the network
		// otherwise.
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

		contentWebView.getSettings().setJavaScriptEnabled(true);
		contentWebView.setOnLongClickListener(new UserProtocolLongClickListener(UserProtocolActivity.this));
		contentWebView.setWebViewClient(new UserProtocolWebViewClient(UserProtocolActivity.this));
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		titleView.setText("用户服务协议");
	}

	@Override
	protected void readIntent() {

		// Runs after initViews has injected contentWebView, which must already exist for this
		// call.
		contentWebView.loadUrl("http://api.quicklawyer.example/index.php?r=apiUser/regDeclare");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_common_left_ib:
			onBackPressed();
			break;

		default:
			break;
		}
	}
}
