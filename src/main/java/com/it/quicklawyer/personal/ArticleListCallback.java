/*
 * Handles one page of the collected-article list, either a pull-to-refresh (refresh true) or a
 * load-more (refresh false). A refresh replaces the adapter contents and resets noMoreData. A
 * load-more appends and uses 5 as the page-size threshold to decide whether more pages may follow.
 * A failure rolls back the activity's page counter for load-more and sets the empty text by
 * whether any rows remain.
 */
package com.it.quicklawyer.personal;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.it.quicklawyer.api.ApiCallback;
import com.it.quicklawyer.domain.ArticleBean;

import java.util.List;

/**
 * 请求收藏的文章列表。
 */
class ArticleListCallback implements ApiCallback {

    final CollectArticleActivity activity;
    final boolean refresh;

    ArticleListCallback(
            CollectArticleActivity activity,
            boolean refresh
    ) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onFailure(int state, String message) {
        this.activity.hideLoading();

        this.activity.log("state = " + state + "message = " + message);

        // Each mode stops only its own spinner, and only load-more rolls the page number back.
        if (this.refresh) {
            this.activity.refreshLayout.setRefreshing(false);
        } else {
            // The failed page is asked for again at the next load.
            this.activity.page--;
            this.activity.listView.stopLoadMore();
        }

        // The empty text follows the rows already shown, so a failed load-more over existing rows
        // keeps it hidden.
        if (this.activity.adapter.getItems().size() > 0) {
            this.activity.emptyText.setVisibility(View.INVISIBLE);
        } else {
            this.activity.emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(String response) {
        this.activity.hideLoading();

        if (this.refresh) {
            // Clearing happens before parsing, so a refresh that returns nothing leaves the list
            // empty with the empty text shown below.
            this.activity.adapter.clear();
        }

        List<ArticleBean> articles = JSON.parseArray(response, ArticleBean.class);

        if (articles == null || articles.size() <= 0) {
            if (this.refresh) {
                this.activity.emptyText.setVisibility(View.VISIBLE);
            } else {
                // An empty extra page sets noMoreData, and so does a page shorter than 5.
                // A page of 5 or more sets it back to false.
                this.activity.noMoreData = true;
                this.activity.listView.stopLoadMore();
            }
        } else {
            // A non-empty refresh resets noMoreData to false whatever its size; for example, a
            // refresh returning 3 articles still allows a later load-more.
            if (this.refresh) {
                this.activity.noMoreData = false;
                this.activity.emptyText.setVisibility(View.GONE);
                this.activity.refreshLayout.setRefreshing(false);
            } else {
                if (articles.size() < 5) {
                    this.activity.noMoreData = true;
                } else {
                    this.activity.noMoreData = false;
                }

                this.activity.listView.stopLoadMore();
            }

            // hasMore is only ever set to true in this class. For example, a page of 5 sets it,
            // and a later page of 2 leaves it true while noMoreData becomes true.
            if (articles.size() >= 5) {
                this.activity.hasMore = true;
            }

            this.activity.adapter.addAll(articles);
        }
    }

}
