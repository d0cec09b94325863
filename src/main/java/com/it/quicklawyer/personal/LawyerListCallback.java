/*
 * Handles one page of the collected-lawyer list in refresh or load-more mode. A refresh replaces
 * the rows and resets noMoreData. A load-more appends and uses 5 as the page threshold to decide
 * whether more may follow. On failure, a load-more gives its page number back, and the empty view
 * is set by whether rows remain.
 */
package com.it.quicklawyer.personal;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.it.quicklawyer.api.ApiCallback;
import com.it.quicklawyer.domain.LawyerBean;

import java.util.List;

/**
 * 请求收藏的律师列表。
 */
class LawyerListCallback implements ApiCallback {

    final CollectLawyerActivity activity;
    final boolean refresh;

    LawyerListCallback(
            CollectLawyerActivity activity,
            boolean refresh
    ) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onFailure(int state, String message) {
        this.activity.hideLoading();

        this.activity.log("state = " + state + "message = " + message);

        // Refresh and load-more each stop their own progress spinner; the page counter is
        // decremented only for load-more.
        if(this.refresh){
            this.activity.refreshLayout.setRefreshing(false);
        }else{
            // The failed page is asked for again at the next load.
            this.activity.page--;
            this.activity.listView.stopLoadMore();
        }

        // Visibility depends on rows already in the adapter, so a failed load-more over existing
        // lawyers keeps the empty view hidden.
        if(this.activity.adapter.getItems().size() > 0) {
            this.activity.emptyView.setVisibility(View.INVISIBLE);
        } else {
            this.activity.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(String response) {
        this.activity.hideLoading();

        List<LawyerBean> lawyers = JSON.parseArray(response, LawyerBean.class);

        // Unlike the article list, parsing comes before clearing, but the effect is the same: a
        // refresh always empties the adapter first, even when the new page is empty.
        if (this.refresh) {
            this.activity.adapter.clear();
        }

        if (lawyers == null || lawyers.size() <= 0) {
            if (this.refresh) {
                this.activity.emptyView.setVisibility(View.VISIBLE);
            } else {
                // An empty extra page sets noMoreData, as does a page shorter than 5 below. A
                // page of 5 or more sets it to false.
                this.activity.noMoreData = true;
                this.activity.listView.stopLoadMore();
            }
        } else {
            // Any non-empty refresh resets noMoreData to false; for example, a refresh with 2
            // lawyers still allows load-more.
            if (this.refresh) {
                this.activity.noMoreData = false;
                this.activity.emptyView.setVisibility(View.GONE);
                this.activity.refreshLayout.setRefreshing(false);
            } else {
                if (lawyers.size() < 5) {
                    this.activity.noMoreData = true;
                } else {
                    this.activity.noMoreData = false;
                }

                this.activity.listView.stopLoadMore();
            }

            // hasMore is raised for a page of 5 or more and never lowered in this class.
            if(lawyers.size() >= 5) {
                this.activity.hasMore = true;
            }

            this.activity.adapter.addAll(lawyers);
        }
    }

}
