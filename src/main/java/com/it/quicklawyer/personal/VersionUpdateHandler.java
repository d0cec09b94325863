/*
 * Implements the update prompt's actions for VersionActivity using one VersionBean. Cancelling
 * does nothing, and opening reads the bean's URL and hands it to PhotoPicker.openBrowser.
 */
package com.it.quicklawyer.personal;

import android.text.TextUtils;

import com.it.quicklawyer.domain.VersionBean;
import com.sydefen.framework.exception.LException;
import com.sydefen.framework.util.PhotoPicker;

class VersionUpdateHandler implements VersionUpdateAction {

    final VersionActivity activity;
    final VersionBean versionBean;

    VersionUpdateHandler(VersionActivity activity, VersionBean versionBean) {
        this.activity = activity;
        this.versionBean = versionBean;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void openUpdateUrl() {
        try {
            String url = versionBean.getUrl();
            // A null or empty URL only shows a toast, and no browser is opened.
            if (TextUtils.isEmpty(url)) {
                activity.showToast("url 为 空");
            } else {
                PhotoPicker.openBrowser(activity, url);
            }
        } catch (LException e) {
            e.printStackTrace();
            activity.showToast("请安装浏览器");
        }
    }
}
