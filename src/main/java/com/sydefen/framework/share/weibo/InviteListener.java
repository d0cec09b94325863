/*
 * Receives the outcome of an invite request as reported by InviteResponseHandler.
 */
package com.sydefen.framework.share.weibo;

public interface InviteListener {

	void onError(Exception e);

	void onSuccess();

}
