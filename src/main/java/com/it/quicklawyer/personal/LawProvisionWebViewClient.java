package com.it.quicklawyer.personal;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the pages opened from LawProvisionActivity's page inside its WebView.
 */
class LawProvisionWebViewClient extends WebViewClient {

    final LawProvisionActivity activity;

    LawProvisionWebViewClient(LawProvisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
