/*
 * Connects a finished bitmap download to a status post. A downloaded bitmap is posted together
 * with the stored content through the owner's statusesApi. A download failure reaches the same
 * network listener as a WeiboException.
 */
package com.sydefen.framework.share.weibo;

import android.graphics.Bitmap;

import com.sina.weibo.sdk.exception.WeiboException;

class PicDownloadCallback implements BitmapCallback {
	final ShareSender owner;
	final String content;
	final com.sina.weibo.sdk.net.f listener;

	PicDownloadCallback(ShareSender owner, String content,
			com.sina.weibo.sdk.net.f listener) {
		this.owner = owner;
		this.content = content;
		this.listener = listener;
	}

	@Override
	public void onError() {
		listener.a(new WeiboException());
	}

	@Override
	public void onBitmap(Bitmap bitmap) {
		// The bitmap can be null when the downloaded data did not decode, and it is passed on
		// unchanged.
		owner.statusesApi.a(content, bitmap, null,
				null, listener);
	}
}
