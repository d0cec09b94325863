/*
 * Converts the network reply to an invite request into calls on the handler's inviteListener. When
 * that listener is null, nothing is reported.
 */
package com.sydefen.framework.share.weibo;

import android.text.TextUtils;

import com.sina.weibo.sdk.exception.WeiboException;

class InviteResponseHandler implements com.sina.weibo.sdk.net.f {
	final SinaShareHandler	handler;

	InviteResponseHandler(SinaShareHandler handler) {
		super();
		this.handler = handler;
	}

	@Override
	public void a(WeiboException e) {
			if (handler.inviteListener != null) {
				handler.inviteListener.onError(e);
			}
	}

	@Override
	public void a(String response) {
		com.sina.weibo.sdk.b.f.a(handler.tag, "Invite Response: " + response);
		// A body that is empty, or that contains the text error_code anywhere, counts as a failure
		// and is reported with a new WeiboException that has no message. Any other body counts as
		// success.
		if (TextUtils.isEmpty(response) || response.contains("error_code")) {
			if (handler.inviteListener != null) {
				handler.inviteListener.onError(new WeiboException());
			}
		} else {
			if (handler.inviteListener != null) {
				handler.inviteListener.onSuccess();
			}
		}
	}

}
