/*
 * Parses the category list for the question screen and hands it to showCategories; a null or empty
 * list is ignored, and a failure shows the server message as a short toast.
 */
package com.it.quicklawyer.ask;

import com.alibaba.fastjson.JSON;
import com.it.quicklawyer.api.ApiCallback;
import com.it.quicklawyer.domain.CategoryBean;
import com.sydefen.framework.util.ToastUtil;

import java.util.List;

class CategoryLoadCallback implements ApiCallback {

    final AskQuestionActivity activity;

    CategoryLoadCallback(AskQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        List<CategoryBean> categories = JSON.parseArray(data, CategoryBean.class);
        if (categories != null && categories.size() > 0) {
             activity.showCategories(categories);
        }
    }

    @Override
    public void onFailure(int code, String message) {
        ToastUtil.showShort(message);
    }
}
