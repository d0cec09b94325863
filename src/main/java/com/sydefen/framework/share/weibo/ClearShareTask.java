/*
 * Runs on the UI thread after AuthListener's no-argument callback, and tells ShareManager that the
 * current share was cancelled.
 */
package com.sydefen.framework.share.weibo;

import com.sydefen.framework.share.ShareManager;

class ClearShareTask implements Runnable {
	final AuthListener owner;
	ClearShareTask(AuthListener owner) {
		super();
		this.owner = owner;
	}
	@Override
	public void run() {
		ShareManager.getInstance().notifyCancel();
	}
}
