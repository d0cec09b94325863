package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK's BaseReq (libammsdk); not the real SDK.
 */
public abstract class BaseReq {
	public String transaction;
}
