package com.sydefen.framework;

import com.it.quicklawyer.R;

/**
 * String resources of the framework.
 */
public final class Strings {
	/**
	 * 打开网页失败
	 */
	public static final int openUrlFailed = R.string.open_url_failed;
}
