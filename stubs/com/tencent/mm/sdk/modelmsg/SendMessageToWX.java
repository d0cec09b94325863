package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Stand-in for the WeChat SDK's SendMessageToWX (libammsdk); not the real SDK.
 */
public class SendMessageToWX {

	private SendMessageToWX() {
	}

	/**
	 * A share request: the message and the scene (chat or Moments).
	 */
	public static class Req extends BaseReq {
		public static final int WXSceneSession = 0;
		public static final int WXSceneTimeline = 1;

		public WXMediaMessage message;
		public int scene;
	}

	/**
	 * The response the stand-in's handleIntent hands to the app.
	 */
	public static class Resp extends BaseResp {
	}
}
