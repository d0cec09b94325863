/*
 * Finishes a delete request for one collected article. On success it removes that article from the
 * adapter's backing list and redraws the list. On failure it shows the server message. Both paths
 * hide the loading indicator first.
 */
package com.it.quicklawyer.personal;

import com.it.quicklawyer.api.ApiCallback;
import com.it.quicklawyer.domain.ArticleBean;

/**
 * 删除某篇收藏的文章。
 */
class ArticleDeleteCallback implements ApiCallback {

    final CollectArticleActivity activity;
    final ArticleBean article;

    ArticleDeleteCallback(
            CollectArticleActivity activity,
            ArticleBean article
    ) {
        this.activity = activity;
        this.article = article;
    }

    @Override
    public void onFailure(int state, String message) {
        this.activity.hideLoading();
        this.activity.showToast(message);
    }

    @Override
    public void onSuccess(String response) {
        this.activity.hideLoading();
        // List.remove(Object) matches by equals against the article given at construction, so the
        // adapter must still hold a matching entry for the row to disappear.
        this.activity.adapter.getItems().remove(this.article);
        this.activity.adapter.notifyDataSetChanged();
        this.activity.showToast("删除成功");
    }

}
