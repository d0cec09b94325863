/*
 * Share listener that SubjectDetailActivity passes to ShareManager. All four callbacks (start,
 * completion, cancel and error) are empty, so sharing outcomes produce no feedback here.
 */
package com.it.quicklawyer.subject;

import com.sydefen.framework.share.ShareListener;
import com.sydefen.framework.share.domain.ShareData;

/**
 * 分享回调
 */
class ShareCallback implements ShareListener {

	final SubjectDetailActivity activity;

	ShareCallback(SubjectDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onComplete(Object data, ShareData shareData) {

	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onError(Exception e) {

	}
}
