/*
 * Shows one subject article in a WebView, with a favourite button in the title bar and four share
 * icons below. readIntent takes the id, title and cover URL passed by SubjectActivity, loads the
 * article page for that id and, for a logged-in user, queries the favourite status.
 * FavStatusCallback and FavAddCallback then change favoriteView, which is package-visible for
 * them. Every click is routed through onClick by view id.
 */
package com.it.quicklawyer.subject;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.it.quicklawyer.R;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.base.QuickBaseActivity;
import com.it.quicklawyer.login.LoginAcitivity;
import com.it.quicklawyer.login.LoginManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sydefen.framework.share.ShareManager;
import com.sydefen.framework.share.domain.ShareData;

import java.util.HashMap;
import java.util.Map;

public class SubjectDetailActivity extends QuickBaseActivity {


    @ViewInject(value = R.id.title_common_left_ib)
    private ImageButton backButton;
    @ViewInject(value = R.id.title_common_title_tv)
    private TextView titleView;

    @ViewInject(value = R.id.title_common_right_tv)
    TextView favoriteView;

    @ViewInject(value = R.id.title_common_right_ib)
    private ImageButton rightButton;

    // CONTENT VIEW
    @ViewInject(value = R.id.activity_subject_detail_content_wb)
    private WebView webView;

    //bottom
    @ViewInject(value = R.id.activity_subject_detail_sina_iv)
    private ImageView sinaIcon;

    @ViewInject(value = R.id.activity_subject_detail_frinds_iv)
    private ImageView friendsIcon;

    @ViewInject(value = R.id.activity_subject_detail_qq_iv)
    private ImageView qqIcon;

    @ViewInject(value = R.id.activity_subject_detail_weixin_iv)
    private ImageView weixinIcon;

    // DATA
    private String subjectId;
    /**
     * Used as both the share title and the share text.
     */
    private String subjectTitle;
    /**
     * Cover image URL, sent as the share picture.
     */
    private String coverUrl;

    /**
     * 分享
     *
     * @param platform
     */
    private void shareTo(String platform) {
        // Each share carries the title, the cover URL as picture, the launcher icon as bitmap and
        // the article page address as its link. Only the platform string differs between the four
        // icons.
        ShareData data = new ShareData();
        data.setTitle(subjectTitle);
        data.setContent(subjectTitle);
        data.setPlatform(platform);
        data.setPicUrl(coverUrl);
        data.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
        data.setTargetUrl("http://portal.example/index.php?r=apiArticle/articleDetail&id=" + subjectId);
        data.setWxType(2);
        // ShareCallback's methods are all empty, so no share result reaches the user from here.
        ShareManager.share(SubjectDetailActivity.this, data, new ShareCallback(this), true);
    }

    /**
     * 查询收藏状态
     */
    private void loadFavoriteStatus() {
        // A logged-out user skips the query, so the button keeps the initial label set in
        // initData.
        if (!LoginManager.getInstance().isLoggedIn()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("uid", LoginManager.getInstance().getCurrentUser().getId());
        // The status query sends the article under "id", while addFavorite sends it under
        // "article_id".
        params.put("id", subjectId);
        ApiClient.get("apiArticle/articleFavStatus", params, new FavStatusCallback(this));
    }

    /**
     * 收藏
     */
    private void addFavorite() {
        if (!LoginManager.getInstance().isLoggedIn()) {
            // A logged-out user is sent to the login screen; nothing here retries the favourite
            // after login.
            startActivity(new Intent(context, LoginAcitivity.class));
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("uid", LoginManager.getInstance().getCurrentUser().getId());
            params.put("article_id", subjectId);
            ApiClient.get("apiArticle/addFavArticle", params, new FavAddCallback(this));
            // The loading indicator starts after the request is issued; FavAddCallback hides it on
            // either outcome.
            showLoading();
        }
    }

    @Override
    protected void initData() {
        backButton.setOnClickListener(this);
        titleView.setText("专题详情");
        rightButton.setVisibility(View.GONE);

        // This is the initial state before the status reply arrives; FavStatusCallback may replace
        // the label and remove the listener.
        favoriteView.setText("收藏");
        favoriteView.setVisibility(View.VISIBLE);
        favoriteView.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_subject_detail);
        ViewUtils.inject(this);

        sinaIcon.setOnClickListener(this);
        friendsIcon.setOnClickListener(this);
        qqIcon.setOnClickListener(this);
        weixinIcon.setOnClickListener(this);

        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);
        // The app cache and JavaScript are enabled for the article page, and the cache mode stays
        // at the normal default.
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setJavaScriptEnabled(true);
        // WebLongClickListener consumes every long press on the page.
        webView.setOnLongClickListener(new WebLongClickListener(this));
        webView.setWebViewClient(new DetailWebViewClient(this));
    }

    @Override
    protected void readIntent() {
        // These keys match the ones SubjectActivity.onItemClick puts in the intent.
        subjectId = getIntent().getStringExtra("subject_id");
        subjectTitle = getIntent().getStringExtra("subject_title");
        coverUrl = getIntent().getStringExtra("subject_cover");
        // This is the same page address that shareTo sends as the share link.
        webView.loadUrl("http://portal.example/index.php?r=apiArticle/articleDetail&id=" + subjectId);

        // Runs after subjectId is read, because the status query sends it.
        loadFavoriteStatus();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_common_left_ib:
                onBackPressed();
                break;
            case R.id.activity_subject_detail_sina_iv:
                // The platform strings are passed unchanged to ShareManager.
                shareTo("sina_weibo");
                break;
            case R.id.activity_subject_detail_frinds_iv:
                shareTo("weixin_moments");
                break;
            case R.id.activity_subject_detail_qq_iv:
                shareTo("qq_friend");
                break;
            case R.id.activity_subject_detail_weixin_iv:
                shareTo("weixin_friend");
                break;
            // The favourite text view. Once a callback clears its listener, this case no longer
            // fires.
            case R.id.title_common_right_tv:
                addFavorite();
                break;
            default:
                break;
        }
    }

}
