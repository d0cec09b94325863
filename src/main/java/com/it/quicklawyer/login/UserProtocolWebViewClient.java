package com.it.quicklawyer.login;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the pages opened from UserProtocolActivity's page inside its WebView.
 */
class UserProtocolWebViewClient extends WebViewClient {

	final UserProtocolActivity activity;

	UserProtocolWebViewClient(UserProtocolActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
