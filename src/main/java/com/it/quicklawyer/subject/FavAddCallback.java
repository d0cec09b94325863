package com.it.quicklawyer.subject;

import com.it.quicklawyer.api.ApiCallback;

/**
 * 添加收藏
 */
class FavAddCallback implements ApiCallback {

	final SubjectDetailActivity activity;

	FavAddCallback(SubjectDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * The server's message is shown as is.
	 */
	@Override
	public void onFailure(int state, String message) {
		activity.hideLoading();
		activity.showToast(message);
	}

	@Override
	public void onSuccess(String result) {
		// The label changes and further clicks are ignored, as for an article already favoured.
		activity.hideLoading();
		activity.showToast("收藏成功");
		activity.favoriteView.setText("已收藏");
		activity.favoriteView.setOnClickListener(null);
	}

}
