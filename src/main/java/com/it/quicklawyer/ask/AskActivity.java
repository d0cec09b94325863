/*
 * Home tab: readIntent requests the first page of five articles, and the reply goes to an
 * ArticleListCallback that holds this activity. refreshBanner turns whatever articles holds into
 * banner pages. initViews must run before initData, because the title changes and the click
 * listeners use views that ViewUtils.inject fills in. The two entry texts lead through
 * openForUser, which checks login at each tap.
 */
package com.it.quicklawyer.ask;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.it.quicklawyer.R;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.base.QuickBaseActivity;
import com.it.quicklawyer.domain.ArticleBean;
import com.it.quicklawyer.login.LoginAcitivity;
import com.it.quicklawyer.login.LoginManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sydefen.framework.image.ImageLoader;
import com.sydefen.framework.view.AutoScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页: a banner of the latest articles and the two ways to ask, both for logged-in users only.
 */
public class AskActivity extends QuickBaseActivity {

    @ViewInject(R.id.title_common_left_ib)
    private ImageButton backButton;
    @ViewInject(R.id.title_common_title_tv)
    private TextView titleView;
    @ViewInject(R.id.title_common_right_ib)
    private ImageButton rightButton;
    @ViewInject(R.id.activity_ask_banner_asv)
    AutoScrollView bannerScrollView;
    @ViewInject(R.id.activity_ask_indicator_ll)
    private LinearLayout indicatorLayout;
    @ViewInject(R.id.activity_ask_lawyer_tv)
    private TextView lawyerEntry;
    @ViewInject(R.id.activity_ask_question_tv)
    private TextView questionEntry;

    /**
     * Banner pages, in the same order as the pages built by refreshBanner.
     */
    List<ArticleBean> articles = new ArrayList<>();

    /**
     * Page 1 with a page size of 5, so the banner gets one page per article returned, in reply
     * order.
     */
    private void loadArticles() {
        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("pagesize", "5");
        ApiClient.get("apiArticle/articleList", params, new ArticleListCallback(this));
    }

    /**
     * One page per article: its cover with the title along the bottom.
     */
    void refreshBanner() {
        // Pages are built fresh on each call from articles in list order, so page i shows
        // articles.get(i); an empty list hands no pages to the scroll view.
        List<View> views = new ArrayList<>();
        for (ArticleBean article : articles) {
            FrameLayout page = new FrameLayout(context);
            ImageView cover = new ImageView(context);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().display(cover, article.getCover());
            page.addView(cover, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            TextView title = new TextView(context);
            title.setText(article.getTitle());
            title.setTextColor(Color.WHITE);
            // ARGB black with alpha 0x66 (102 of 255, about 40%), so the cover shows through
            // behind the white title.
            title.setBackgroundColor(0x66000000);
            // setPadding takes pixels, so these insets do not scale with screen density.
            title.setPadding(20, 10, 20, 10);
            page.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            // Every page gets a new ArticleClickListener built only from this activity; neither
            // the article nor its index is passed to it.
            page.setOnClickListener(new ArticleClickListener(this));
            views.add(page);
        }
        bannerScrollView.setup(this, views, 4000, indicatorLayout);
    }

    /**
     * Logged-out users are sent to the login screen instead.
     */
    private void openForUser(Class<?> target) {
        // Login is checked on each tap, so a login made after this tab opened takes effect right
        // away.
        if (LoginManager.getInstance().isLoggedIn()) {
            startActivity(new Intent(context, target));
        } else {
            startActivity(new Intent(context, LoginAcitivity.class));
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_ask);
        ViewUtils.inject(this);
        lawyerEntry.setOnClickListener(this);
        questionEntry.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // This is a root tab, so the title bar's back and right buttons are hidden.
        backButton.setVisibility(View.GONE);
        titleView.setText("首页");
        rightButton.setVisibility(View.GONE);
    }

    @Override
    public boolean isTranslucentEnabled() {
        return false;
    }

    @Override
    protected void readIntent() {
        // The Intent is not read here; this hook only starts the article request.
        loadArticles();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_ask_lawyer_tv:
                openForUser(AskLawyerStepOneActivity.class);
                break;
            case R.id.activity_ask_question_tv:
                openForUser(AskQuestionActivity.class);
                break;
            default:
                break;
        }
    }
}
