/*
 * Fills step one's category adapter from the server's JSON list, stops the pull-to-refresh spinner
 * and shows the empty view when the adapter ends up with no items.
 */
package com.it.quicklawyer.ask;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.it.quicklawyer.api.ApiCallback;
import com.it.quicklawyer.domain.CategoryBean;
import com.sydefen.framework.util.ToastUtil;

import java.util.List;

class CategoryListCallback implements ApiCallback {

    final AskLawyerStepOneActivity activity;

    CategoryListCallback(AskLawyerStepOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        // Nothing runs while the adapter is null.
        if (activity.adapter != null) {
            activity.refreshLayout.setRefreshing(false);

            List<CategoryBean> categories = JSON.parseArray(data, CategoryBean.class);
            // Old items are cleared only when the new list has entries, so an empty or unparsable
            // response keeps what was shown.
            if (categories != null && categories.size() > 0) {
                activity.adapter.clearData();
                activity.adapter.addAll(categories);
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
        if (activity.adapter != null) {
            ToastUtil.showShort(message);
            activity.refreshLayout.setRefreshing(false);
            // On failure existing items stay, and the empty view is only turned on, never hidden.
            if (activity.adapter.getItems() == null || activity.adapter.getItems().size() == 0) {
                activity.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }
}
