package com.sydefen.framework.share.weibo;

import com.sydefen.framework.share.ShareManager;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Carries an authorization error to the UI thread so that ShareManager.notifyError runs there.
 */
class ShareErrorTask implements Runnable {
	final AuthListener owner;
	final WeiboException error;
	ShareErrorTask(AuthListener owner, WeiboException error) {
		super();
		this.owner = owner;
		this.error = error;
	}
	@Override
	public void run() {
		ShareManager.getInstance().notifyError(error);		
	}
	
}
