/*
 * Handles the reply to VersionActivity's version check. Both outcomes first hide the loading
 * indicator. Any failure, whatever its state, shows the already-up-to-date toast, while a success
 * body is parsed as a VersionBean and passed to the update dialog.
 */
package com.it.quicklawyer.personal;

import com.alibaba.fastjson.JSON;
import com.it.quicklawyer.api.ApiCallback;
import com.it.quicklawyer.domain.VersionBean;

class VersionRequestCallback implements ApiCallback {

	final VersionActivity activity;

	VersionRequestCallback(VersionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int state, String message) {
		activity.hideLoading();
		activity.showToast("已经是最新版本");
	}

	@Override
	public void onSuccess(String result) {
		activity.hideLoading();
		VersionBean bean = JSON.parseObject(result, VersionBean.class);
		activity.showUpdateDialog(bean);
	}
}
