package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush SDK's JPushInterface; not the real SDK: there is no push service and
 * nothing registers. A pushed message only arrives when a test sends the broadcast
 * ACTION_MESSAGE_RECEIVED itself.
 */
public class JPushInterface {
	/** Action of the broadcast for a pushed custom message. */
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";

	/** Does nothing. */
	public static void setDebugMode(boolean debug) {
	}

	/** Does nothing: no service is started. */
	public static void init(Context context) {
	}
}
