/*
 * Turns an authorization result into the next step of a share. The Bundle overload builds a token
 * from the values, saves it, then fetches users, shares, or does both. The exception overload and
 * the no-argument overload post an error task or a cancel task to the UI thread. Those two
 * overloads need the handler's context to be an Activity, because they cast it.
 */
package com.sydefen.framework.share.weibo;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.sina.weibo.sdk.exception.WeiboException;

class AuthListener implements com.sina.weibo.sdk.a.c {
	final SinaShareHandler handler;
	private boolean refreshUser = false;
	private boolean refreshShare = false;
	
	public AuthListener(SinaShareHandler handler,
			boolean refreshUser, boolean refreshShare) {
		super();
		this.handler = handler;
		this.refreshUser = refreshUser;
		this.refreshShare = refreshShare;
	}

	@Override
	public void a(Bundle values) {
		com.sina.weibo.sdk.a.b token = com.sina.weibo.sdk.a.b.a(values);
		WeiboTokenStore.saveToken(handler.context, token);
		// When refreshUser is set, only the users fetch runs and nothing is shared. Otherwise
		// share() always runs, and when refreshShare is set a users fetch runs first.
		if(refreshUser) {
			handler.fetchUsers();
		} else {
			if(refreshShare) {
				handler.fetchUsers();
			}
			handler.share();
		}
	}

	@Override
	public void a(WeiboException e) {
		Log.d(handler.tag, "AuthDialogListener onWeiboException");
		((Activity) handler.context).runOnUiThread(new ShareErrorTask(this, e));
	}

	@Override
	public void a() {
		((Activity) handler.context).runOnUiThread(new ClearShareTask(this));
	}
	
}
