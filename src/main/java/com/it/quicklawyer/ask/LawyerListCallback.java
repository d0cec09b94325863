/*
 * Handles one page of the step-two lawyer list: a refresh clears the adapter first, new lawyers
 * are appended, and a short page marks the list as fully loaded. Afterwards the empty view follows
 * whether the adapter holds any items.
 */
package com.it.quicklawyer.ask;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.it.quicklawyer.api.ApiCallback;
import com.it.quicklawyer.domain.LawyerBean;

import java.util.List;

class LawyerListCallback implements ApiCallback {

    final AskLawyerStepTwoActivity activity;
    final boolean refreshing;

    LawyerListCallback(AskLawyerStepTwoActivity activity, boolean refreshing) {
        this.activity = activity;
        this.refreshing = refreshing;
    }

    @Override
    public void onSuccess(String data) {
        if (activity.adapter != null) {
            // Clearing happens only once the refresh response arrives, so the old rows stay on
            // screen while it loads.
            if (refreshing) {
                activity.refreshLayout.setRefreshing(false);
                activity.adapter.clearData();
            }

            List<LawyerBean> lawyers = JSON.parseArray(data, LawyerBean.class);
            if (lawyers != null && lawyers.size() > 0) {
                activity.adapter.addAll(lawyers);
                // With pageSize 10, a page of 7 sets loadedAll and calls setNoMore; a full page of
                // 10 leaves paging open, and an empty page changes neither.
                if (lawyers.size() < activity.pageSize) {
                    activity.loadedAll = true;
                    activity.listView.setNoMore();
                }
            }

            if (activity.adapter.getItems() == null || activity.adapter.getItems().size() == 0) {
                activity.emptyView.setVisibility(View.VISIBLE);
            } else {
                activity.emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailure(int code, String message) {
        activity.log("state = " + code + "message = " + message);
        if (activity.adapter != null) {
            if (refreshing) {
                activity.refreshLayout.setRefreshing(false);
            }
            if (activity.adapter.getItems() == null || activity.adapter.getItems().size() == 0) {
                activity.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }
}
