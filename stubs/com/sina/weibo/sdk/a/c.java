package com.sina.weibo.sdk.a;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Stand-in for the Sina Weibo SDK's sign-in listener (obfuscated com.sina.weibo.sdk.a.c); not the
 * real SDK. The stand-ins never call it: a test takes it from
 * com.sina.weibo.sdk.a.a.a_2.getLastListener() and calls a(Bundle) with a token Bundle.
 */
public interface c {
	/** Signed in; values holds "uid", "access_token" and "expires_in" (seconds). */
	void a(Bundle values);

	/** Sign-in failed. */
	void a(WeiboException e);

	/** Sign-in cancelled. */
	void a();
}
