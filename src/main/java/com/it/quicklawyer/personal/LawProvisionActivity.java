/*
 * Shows a fixed law-provisions web page in a WebView under a title bar. initViews sets up the
 * WebView's scrollbars, caching, JavaScript and client, and readIntent then loads the page, so all
 * settings are in place before the first load.
 */
package com.it.quicklawyer.personal;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.it.quicklawyer.R;
import com.it.quicklawyer.base.BaseActivityWithTitleBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class LawProvisionActivity extends BaseActivityWithTitleBar {

    @ViewInject(value = R.id.title_common_left_ib)
    private ImageButton backButton;

    @ViewInject(value = R.id.title_common_title_tv)
    private TextView titleView;

    @ViewInject(value = R.id.activity_law_provision_content_wb)
    private WebView webView;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_law_provision);
        ViewUtils.inject(this);

        webView.setHorizontalScrollBarEnabled(false);// 水平不显示
        webView.setHorizontalScrollbarOverlay(false); // 水平滚动条不覆盖内容
        webView.getSettings().setAppCacheEnabled(true);
        // With LOAD_DEFAULT, cached content is used when the HTTP cache headers allow it;
        // otherwise the page is fetched from the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setJavaScriptEnabled(true);//启用js
        webView.setOnLongClickListener(new LongClickConsumer(this));
        // The client is set here, before readIntent calls loadUrl, so it already applies to the
        // first page load.
        webView.setWebViewClient(new LawProvisionWebViewClient(this));
    }

    @Override
    protected void initData() {
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        titleView.setText("法律条款");
    }

    @Override
    protected void readIntent() {
        webView.loadUrl("http://api.lawapp.example/index.php?r=apiUser/law");
    }

    @Override
    public void onClick(View v) {
        // No id check is needed, because the back button is the only view given this listener.
        onBackPressed();
    }
}
