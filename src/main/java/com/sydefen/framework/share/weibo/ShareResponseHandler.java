/*
 * Handles the reply to the users lookup started by SinaShareHandler.fetchUsers. An error is
 * logged, reported to ShareManager and clears the saved login data. A non-empty body is parsed and
 * reported to ShareManager as complete.
 */
package com.sydefen.framework.share.weibo;

import android.text.TextUtils;

import com.sydefen.framework.share.ShareManager;
import com.sina.weibo.sdk.exception.WeiboException;

class ShareResponseHandler implements com.sina.weibo.sdk.net.f {
	final SinaShareHandler handler;

	ShareResponseHandler(SinaShareHandler handler) {
		super();
		this.handler = handler;
	}

	@Override
	public void a(WeiboException e) {
		com.sina.weibo.sdk.b.f.c(handler.tag, e.getMessage());
		com.sina.weibo.sdk.openapi.a.a_2.a(e.getMessage());
		ShareManager.getInstance().notifyError(e);
		handler.clearLoginInfo();
	}

	@Override
	public void a(String response) {
		// An empty body reports neither completion nor error. When AuthListener both fetches users
		// and shares, ShareManager can receive notifyComplete from this reply and from the status
		// reply.
		if (!TextUtils.isEmpty(response)) {
			com.sina.weibo.sdk.b.f.b(handler.tag, response);
			com.sina.weibo.sdk.openapi.a.e users = com.sina.weibo.sdk.openapi.a.e.a(response);
			if (users != null) {
			}
			ShareManager.getInstance().notifyComplete(response, null);
		}
	}

}
