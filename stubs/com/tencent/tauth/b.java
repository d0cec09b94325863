package com.tencent.tauth;

/**
 * Stand-in for the QQ open SDK's result listener (obfuscated com.tencent.tauth.b); not the real
 * SDK. The stand-ins never call it: a test takes it from com.tencent.connect.c.a_2.getLastListener()
 * and calls it.
 */
public interface b {
	/** Success, with the response. */
	void a(Object response);

	/** Failure. */
	void a(d error);

	/** Cancelled. */
	void a();
}
