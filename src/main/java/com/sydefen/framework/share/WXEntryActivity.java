/*
 * Receives WeChat's callback intents, hands them to the SDK's handleIntent, and turns a successful
 * or failed share response into a ShareManager event before closing itself.
 */
package com.sydefen.framework.share;

import android.content.Intent;
import android.view.View;

import com.sydefen.framework.base.BaseActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
	private IWXAPI api;
	
	@Override
	protected void initViews() {
	}
	@Override
    protected boolean isFitsSystemWindows() {
        return false;
    }
    @Override
    protected int getTintColor() {
        return 0;
    }
	@Override
	protected void initData() {
	}
	@Override
	protected void readIntent() {			
		// Uses the app id that ShareManager.init stored in ShareConfig; before init it is null.
		api = WXAPIFactory.createWXAPI(this, ShareConfig.getWechatAppId(), true);
        api.registerApp(ShareConfig.getWechatAppId());
        api.handleIntent(getIntent(), this);
	}
	@Override
	public boolean isTranslucentEnabled() {
		return false;
	}
	@Override
	public void onClick(View v) {
	}
	
	// 微信发送请求到第三方应用时，会回调到该方法
	@Override
	public void onReq(BaseReq req) {
	}
	
	/*
	 * 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法 app发送消息给微信，处理返回消息的回调
	 */
	@Override
	public void onResp(BaseResp resp) {
		// Only two outcomes reach ShareManager: ERR_OK on a non-auth response becomes
		// notifyComplete and ERR_SENT_FAILED becomes notifyError. Every other code just finishes,
		// leaving the current listener registered until the next share replaces it.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_AUTH_DENIED: // 用户拒绝授权
			break;
		case BaseResp.ErrCode.ERR_COMM: // 错误
			break;
		case BaseResp.ErrCode.ERR_OK: // 成功
			if (resp instanceof SendAuth.Resp) {
				final SendAuth.Resp sendResp = (SendAuth.Resp) resp;
				// 授权结果暂未处理
			} else {				
				ShareManager.getInstance().notifyComplete(resp, null);
			}
			break;
		case BaseResp.ErrCode.ERR_SENT_FAILED:
			ShareManager.getInstance().notifyError(new Exception("share to weixin fail"));
			break;
		case BaseResp.ErrCode.ERR_UNSUPPORT:
			break;
		default:
			break;
		}
		// Runs for every response, so the activity never stays open after a reply.
		finish();
	}
	
	@Override
    protected void onNewIntent(Intent intent) {	    
	    super.onNewIntent(intent);
	    // setIntent keeps getIntent current; api must already have been set by readIntent.
	    setIntent(intent);
        api.handleIntent(intent, this);
	}
}
