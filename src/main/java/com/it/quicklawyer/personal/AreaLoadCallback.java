/*
 * Fills the two-column area picker from a JSON array of provinces. The first province becomes the
 * selected one, and its children fill the city list, so on load the cities shown belong to the
 * selected province. A failure only shows the message.
 */
package com.it.quicklawyer.personal;

import com.alibaba.fastjson.JSON;
import com.it.quicklawyer.api.ApiCallback;
import com.it.quicklawyer.domain.AreaBean;

import java.util.List;

/**
 * 加载地区信息。
 */
class AreaLoadCallback implements ApiCallback {

    final AreasActivity activity;

    AreaLoadCallback(
            AreasActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int state, String message) {
        this.activity.showToast(message);
    }

    @Override
    public void onSuccess(String response) {
        List<AreaBean> provinces = JSON.parseArray(response, AreaBean.class);

        // The response must hold at least one province, since index 0 is read directly for both
        // the selection and the city list.
        this.activity.selectedProvince = provinces.get(0);
        this.activity.provinceAdapter.addAll(provinces);
        this.activity.cityAdapter.addAll(provinces.get(0).getChild());
    }

}
