/*
 * Drives a Weibo share. shareContent registers the data with ShareManager, then either shares at
 * once or authorizes first. Authorization goes through an AuthListener, which saves the new token
 * and calls back into share or fetchUsers. share posts text or a picture through a new
 * ShareSender, and the replies go to StatusResponseHandler. fetchUsers looks up the stored uid,
 * and the replies go to ShareResponseHandler. The package-visible fields context, tag, listener
 * and inviteListener are read by those handler classes.
 */
package com.sydefen.framework.share.weibo;

import android.content.Context;
import android.text.TextUtils;

import com.sydefen.framework.share.AuthStore;
import com.sydefen.framework.share.ShareConfig;
import com.sydefen.framework.share.ShareListener;
import com.sydefen.framework.share.ShareManager;
import com.sydefen.framework.share.domain.ShareData;

public class SinaShareHandler {

	
	/**
	 * Must be an Activity for authorization to work, because AuthListener and WeiboAuthHelper cast
	 * it.
	 */
	Context context;
	String tag = "SinaShareHandle";
	/**
	 * Read by UsersResponseHandler. While it is null, user results are dropped.
	 */
	UserListener listener;
	InviteListener inviteListener;

	// 网络回调处理
	private com.sina.weibo.sdk.net.f usersCallback = new UsersResponseHandler(this);
	private com.sina.weibo.sdk.net.f inviteCallback = new InviteResponseHandler(this);
	/**
	 * Users lookups reply to userLookupCallback, a ShareResponseHandler; status posts reply to
	 * shareCallback.
	 */
	private com.sina.weibo.sdk.net.f userLookupCallback = new ShareResponseHandler(this);
	private com.sina.weibo.sdk.net.f shareCallback = new StatusResponseHandler(this);
	private WeiboAuthHelper authHelper;
	private ShareData shareData;

	public SinaShareHandler(Context context) {
		this.context = context;
		authHelper = new WeiboAuthHelper(context);
	}

	/**
	 * Blanks the token and the expiry through AuthStore. clearLoginInfo blanks these same two keys
	 * and also uid, name and remind_in.
	 */
	private void clearToken() {
		AuthStore prefs = AuthStore.getInstance(context);
		prefs.putString("access_token", "");
		prefs.putLong("expires_in", 0L);
	}

	private void shareTextPost() {
		if (shareData != null && context != null) {
			ShareSender sender = new ShareSender(context);
			sender.shareText(shareData, shareCallback);
		}
	}

	private void sharePicPost() {
		if (shareData != null && context != null) {
			ShareSender sender = new ShareSender(context);
			sender.sharePic(shareData, shareCallback);
		}
	}

	final void fetchUsers() {
		com.sina.weibo.sdk.a.b token = WeiboTokenStore
				.loadToken(context);
		// loadToken returns null for a null context, so that case throws here. Long.parseLong
		// throws NumberFormatException when the value from b() is empty or not numeric.
		// WeiboTokenStore.saveToken stores that value under the uid key.
		if (token.a()) {
			long uid = Long.parseLong(token.b());
			com.sina.weibo.sdk.a.b usersToken = WeiboTokenStore
					.loadToken(context);
			com.sina.weibo.sdk.openapi.c usersApi = new com.sina.weibo.sdk.openapi.c(
					context, ShareConfig.getWeiboAppKey(), usersToken);
			usersApi.a(uid, userLookupCallback);
		}

	}

	public void share() {
		if (shareData != null) {
			// check token
			com.sina.weibo.sdk.a.b token = WeiboTokenStore
					.loadToken(context);
			// When c() returns null the saved token values are blanked, but the post below still
			// goes ahead.
			if (token.c() == null) {
				clearToken();
			}
			// TextUtils.isEmpty treats null as empty, so a null or empty picture URL posts text
			// only.
			if (TextUtils.isEmpty(shareData.getPicUrl())) {
				shareTextPost();
			} else {
				sharePicPost();
			}
		}
	}

	/**
	 * 分享消息接口
	 * 
	 * @param shareData
	 * @param listener
	 * @param refreshShare
	 */
	public void shareContent(ShareData shareData, ShareListener listener, boolean refreshShare) {
		// A null context or null data ignores the call, and neither ShareManager nor the listener
		// is told.
		if(context != null && shareData != null) {
			this.shareData = shareData;
			ShareManager.getInstance().setCurrentShare(shareData, listener);
			ShareManager.getInstance().notifyStart();
			if(!isTokenValid()) {
				// With refreshShare set, a users fetch also runs after authorization, before
				// sharing.
				authorize(false, refreshShare);
			} else {
				share();
			}
		}
	}

	public void authorize(boolean refreshUser, boolean refreshShare) {
		authHelper.authorize(new AuthListener(this, refreshUser, refreshShare));
	}

	public boolean isTokenValid() {
		com.sina.weibo.sdk.a.b token = WeiboTokenStore
				.loadToken(context);
		String access_token = token.c();
		long expires_in = token.d();
		// Both conditions must hold: the access token is non-empty, and d() is at least the
		// current time in milliseconds. So the expiry is compared as an absolute time. For
		// example, the stored default of 0 is always invalid.
		return !TextUtils.isEmpty(access_token)
				&& (expires_in >= System.currentTimeMillis());
	}

	public void clearLoginInfo(){
		// Any exception is printed and swallowed, so callers such as ShareResponseHandler carry on
		// after it.
		try {
		AuthStore prefs = AuthStore.getInstance(context);
		prefs.putString("access_token", "");
		prefs.putLong("expires_in", 0L);
		prefs.putString("uid", "");
		prefs.putString("name", "");
		prefs.putLong("remind_in", 0L);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

}
