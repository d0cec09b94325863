/*
 * Holds the platform keys and Weibo OAuth settings as static fields, so every caller in the
 * process reads the same values; the getters return them unchanged, except for the Weibo redirect
 * URL.
 */
package com.sydefen.framework.share;

import android.text.TextUtils;

/**
 * Static settings filled by ShareManager.init from DDShareSDK.xml. Values stay null until init
 * runs or a setter is called.
 */
public class ShareConfig {
	private static String weiboAppKey;
	private static String weiboAppSecret;
	/**
	 * Has no setter, so the XML config cannot change the Weibo scope; it is one comma-separated
	 * list of permission names.
	 */
	private static String weiboScope = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog," + "invitation_write";
	private static String weiboRedirectUrl;
	private static String qqAppKey;
	private static String qqAppId;
	private static String wechatAppId;
	private static String wechatAppSecret;
	
	public static String getWeiboAppKey() {
		return weiboAppKey;
	}
	public static void setWeiboAppKey(String weiboAppKey) {
		ShareConfig.weiboAppKey = weiboAppKey;
	}
	public static String getWeiboRedirectUrl() {
		// A null or empty value, such as a SinaWeibo tag with no RedirectUrl attribute, yields the
		// built-in default instead.
		return TextUtils.isEmpty(weiboRedirectUrl) ? 
				"https://api.weibo.com/oauth2/default.html" : weiboRedirectUrl;
	}
	public static void setWeiboAppSecret(String weiboAppSecret) {
		ShareConfig.weiboAppSecret = weiboAppSecret;
	}
	public static String getWeiboScope() {
		return weiboScope;
	}
	public static void setWeiboRedirectUrl(String weiboRedirectUrl) {
		ShareConfig.weiboRedirectUrl = weiboRedirectUrl;
	}
	public static String getQqAppId() {
		return qqAppId;
	}
	public static void setQqAppId(String qqAppId) {
		ShareConfig.qqAppId = qqAppId;
	}
	/**
	 * Stays null until init reads a Wechat tag, and WXEntryActivity registers with this value.
	 */
	public static String getWechatAppId() {
		return wechatAppId;
	}
	public static void setQqAppKey(String qqAppKey) {
		ShareConfig.qqAppKey = qqAppKey;
	}
	public static void setWechatAppId(String wechatAppId) {
		ShareConfig.wechatAppId = wechatAppId;
	}
	public static void setWechatAppSecret(String wechatAppSecret) {
		ShareConfig.wechatAppSecret = wechatAppSecret;
	}
}
