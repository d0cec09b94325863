/*
 * Holds a message together with the numeric error code and failing URL of a dialog error, and
 * exposes the code and URL only to this package.
 */
package com.sydefen.framework.share.sinaapi;

public class DialogError extends Throwable{

	private static final long serialVersionUID = 1L;
	private int mErrorCode;
	private String mFailingUrl;
	
	public DialogError(String message, int errorCode, String failingUrl) {
		super(message);
		mErrorCode = errorCode;
		mFailingUrl = failingUrl;
	}

	int getErrorCode() {
		return mErrorCode;
	}

	String getFailingUrl() {
		return mFailingUrl;
	}
}
