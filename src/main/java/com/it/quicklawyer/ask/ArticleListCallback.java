/*
 * Parses the article list response from JSON into ArticleBean items, appends them to the
 * activity's article list and then redraws the banner.
 */
package com.it.quicklawyer.ask;

import com.alibaba.fastjson.JSON;
import com.it.quicklawyer.api.ApiCallback;
import com.it.quicklawyer.domain.ArticleBean;

import java.util.List;

class ArticleListCallback implements ApiCallback {

    final AskActivity activity;

    ArticleListCallback(AskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        List<ArticleBean> articles = JSON.parseArray(data, ArticleBean.class);
        // A null or empty result leaves the list and banner untouched; items are appended, not
        // replaced, and failures are ignored.
        if (articles != null && articles.size() > 0) {
            activity.articles.addAll(articles);
            activity.refreshBanner();
        }
    }

    @Override
    public void onFailure(int code, String message) {

    }
}
