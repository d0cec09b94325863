package com.sydefen.framework.exception;

/**
 * Checked exception of the framework's helpers, e.g. when no activity answers an intent.
 */
public class LException extends Exception {

	private static final long serialVersionUID = 1L;

	public LException(String message) {
		super(message);
	}
}
