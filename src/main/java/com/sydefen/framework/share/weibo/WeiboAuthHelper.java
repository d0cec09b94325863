/*
 * Builds the Weibo authorization objects from ShareConfig's app key, redirect URL and scope, and
 * then starts authorization with a listener supplied by the caller.
 */
package com.sydefen.framework.share.weibo;

import android.app.Activity;
import android.content.Context;

import com.sydefen.framework.share.ShareConfig;

public class WeiboAuthHelper {
	private com.sina.weibo.sdk.a.a.a_2 ssoHandler;
	// 授权相关信息
	private com.sina.weibo.sdk.a.a_2 authInfo;
	private Context context;

	public WeiboAuthHelper(Context context) {
		this.context = context;
		authInfo = new com.sina.weibo.sdk.a.a_2(this.context,
				ShareConfig.getWeiboAppKey(), ShareConfig.getWeiboRedirectUrl(), ShareConfig.getWeiboScope());
		// The context is cast to Activity here, so constructing with any other kind of Context
		// throws ClassCastException.
		ssoHandler = new com.sina.weibo.sdk.a.a.a_2((Activity) this.context,
				authInfo);
	}

	/**
	 * @Description 授权
	 */
	public void authorize(com.sina.weibo.sdk.a.c listener) {
		// With a null context authorization is skipped, and the listener is never called.
		if (context == null)
			return;
		ssoHandler.a(listener);
	}

}
