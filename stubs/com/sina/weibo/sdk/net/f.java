package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Stand-in for the Sina Weibo SDK's request listener (obfuscated com.sina.weibo.sdk.net.f); not the
 * real SDK. The API stand-ins (openapi.b, openapi.c) never call it.
 */
public interface f {
	/** The response body. */
	void a(String response);

	void a(WeiboException e);
}
