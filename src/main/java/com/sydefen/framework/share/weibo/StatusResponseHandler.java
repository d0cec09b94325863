package com.sydefen.framework.share.weibo;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.sydefen.framework.share.ShareManager;
import com.sina.weibo.sdk.exception.WeiboException;

class StatusResponseHandler implements com.sina.weibo.sdk.net.f {
	final SinaShareHandler handler;

	StatusResponseHandler(SinaShareHandler handler) {
		super();
		this.handler = handler;
	}

	/**
	 * A toast is shown only when the message parses and its b field is "10014"; every error still
	 * reaches ShareManager.
	 */
	@Override
	public void a(WeiboException e) {
		com.sina.weibo.sdk.openapi.a.a_2 errorInfo = com.sina.weibo.sdk.openapi.a.a_2.a(e.getMessage());
		if (errorInfo != null && errorInfo.b.equals("10014")) {
			Toast.makeText(handler.context, "sina error = " + errorInfo.a, Toast.LENGTH_SHORT)
					.show();
		}
		// An error made in the app may carry no message, and Log.e throws on a null message.
		Log.e(SinaShareHandler.class.getSimpleName(), "share failed", e);
		ShareManager.getInstance().notifyError(e);
	}

	@Override
	public void a(String response) {
		// Status-list and single-status bodies both end in notifyComplete, and the parsed results are
		// not used. An empty body reports nothing.
		if (!TextUtils.isEmpty(response)) {
			if (response.startsWith("{\"statuses\"")) {
				com.sina.weibo.sdk.openapi.a.d statuses = com.sina.weibo.sdk.openapi.a.d.a(response);
				if (statuses != null && statuses.e > 0) {
				}
			} else if (response.startsWith("{\"created_at\"")) {
				com.sina.weibo.sdk.openapi.a.c.a(response);
			}
			ShareManager.getInstance().notifyComplete(response, null);
		}
	}
}
