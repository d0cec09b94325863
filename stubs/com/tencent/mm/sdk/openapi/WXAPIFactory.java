package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * Stand-in for the WeChat SDK's WXAPIFactory (libammsdk); not the real SDK, and no request reaches
 * WeChat. The API it creates acts as an installed client that accepts every request: sendReq only
 * keeps the request (getLastReq), and no result comes back by itself. A test hands in a result by
 * starting the app's WXEntryActivity with an intent carrying the int extra EXTRA_ERR_CODE (a
 * BaseResp.ErrCode value); handleIntent turns it into a SendMessageToWX.Resp for the handler's
 * onResp.
 */
public class WXAPIFactory {
	/** Int extra of a result intent: the response's errCode. */
	public static final String EXTRA_ERR_CODE = "com.tencent.mm.sdk.standin.ERR_CODE";

	private static volatile BaseReq lastReq;

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new StandInApi();
	}

	/** The last request passed to sendReq (a SendMessageToWX.Req for shares), or null. */
	public static BaseReq getLastReq() {
		return lastReq;
	}

	/** Forgets the last request. */
	public static void reset() {
		lastReq = null;
	}

	private static class StandInApi implements IWXAPI {

		@Override
		public boolean registerApp(String appId) {
			return true;
		}

		/**
		 * Calls handler.onResp when the intent carries EXTRA_ERR_CODE; any other intent is not
		 * handled (false, no call).
		 */
		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			if (intent == null || handler == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
				return false;
			}
			SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
			resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
			handler.onResp(resp);
			return true;
		}

		@Override
		public boolean isWXAppInstalled() {
			return true;
		}

		/** The Moments-capable API level the app checks for. */
		@Override
		public int getWXAppSupportAPI() {
			return 0x21020001;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			lastReq = req;
			return true;
		}
	}
}
