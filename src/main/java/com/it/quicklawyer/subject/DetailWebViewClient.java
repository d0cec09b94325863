package com.it.quicklawyer.subject;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the pages opened from SubjectDetailActivity's page inside its WebView.
 */
class DetailWebViewClient extends WebViewClient {

    final SubjectDetailActivity activity;

    DetailWebViewClient(SubjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
