package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK's BaseResp (libammsdk); not the real SDK. A response only comes from
 * IWXAPI.handleIntent with a test's intent (see WXAPIFactory.EXTRA_ERR_CODE).
 */
public abstract class BaseResp {
	public int errCode;

	/**
	 * Result codes.
	 */
	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_COMM = -1;
		int ERR_SENT_FAILED = -3;
		int ERR_AUTH_DENIED = -4;
		int ERR_UNSUPPORT = -5;
	}
}
