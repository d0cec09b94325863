/*
 * Handles one page of the order list in refresh or load-more mode. A refresh replaces the rows and
 * resets noMoreData. A load-more appends and marks the end when a page holds fewer than 5 orders.
 * On failure, load-more returns its page number and the empty view is set from the rows that
 * remain.
 */
package com.it.quicklawyer.personal;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.it.quicklawyer.api.ApiCallback;
import com.it.quicklawyer.domain.OrderBean;

import java.util.List;

/**
 * 请求订单数据。
 */
class OrderListCallback implements ApiCallback {

    final MyorderActivity activity;
    final boolean refresh;

    OrderListCallback(
            MyorderActivity activity,
            boolean refresh
    ) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onFailure(int state, String message) {
        activity.log("state = " + state + "message = " + message);
        activity.hideLoading();

        // The refresh spinner and the load-more footer are stopped separately; only load-more
        // rolls the page counter back.
        if (refresh) {
            activity.refreshLayout.setRefreshing(false);
        } else {
            // The failed page is asked for again at the next load.
            activity.page--;
            activity.listView.stopLoadMore();
        }

        // Existing rows keep the empty view hidden after a failed load-more.
        if (activity.adapter.getItems().size() > 0) {
            activity.emptyView.setVisibility(View.INVISIBLE);
        } else {
            activity.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(String response) {
        activity.hideLoading();

        // Clearing precedes parsing, so an empty refresh result leaves the list empty with the
        // empty view shown.
        if (refresh) {
            activity.adapter.clear();
        }

        List<OrderBean> orders = JSON.parseArray(response, OrderBean.class);

        if (orders == null || orders.size() <= 0) {
            if (refresh) {
                activity.emptyView.setVisibility(View.VISIBLE);
            } else {
                // An empty extra page sets noMoreData, as does a page shorter than 5. A page
                // of 5 or more sets it to false.
                activity.noMoreData = true;
                activity.listView.stopLoadMore();
            }
        } else {
            // A non-empty refresh sets noMoreData false whatever its size; for example, 1 order on
            // refresh still allows load-more.
            if (refresh) {
                activity.noMoreData = false;
                activity.emptyView.setVisibility(View.GONE);
                activity.refreshLayout.setRefreshing(false);
            } else {
                if (orders.size() < 5) {
                    activity.noMoreData = true;
                } else {
                    activity.noMoreData = false;
                }

                activity.listView.stopLoadMore();
            }

            // hasMore is raised for a full page of 5 or more and never lowered in this class.
            if (orders.size() >= 5) {
                activity.hasMore = true;
            }

            activity.adapter.addAll(orders);
        }
    }

}
