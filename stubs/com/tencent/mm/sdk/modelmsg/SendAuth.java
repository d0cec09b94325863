package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Stand-in for the WeChat SDK's SendAuth (libammsdk); not the real SDK. Only the response type is
 * used; the stand-in never produces one.
 */
public class SendAuth {

	private SendAuth() {
	}

	public static class Resp extends BaseResp {
	}
}
