/*
 * Loads platform keys from an XML asset into ShareConfig, then routes each share request by its
 * platform string to the Weibo, QQ, WeChat or system-chooser path. The Weibo handler is cached in
 * a static field and reused, while QQ and WeChat objects are built anew per request. QqShare
 * registers its listener here, and the QQ listeners and WXEntryActivity report back through the
 * notify methods. Each ending event removes the listener before calling it, so one registration
 * gets at most one ending callback.
 */
package com.sydefen.framework.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;
import android.util.Xml;

import com.sydefen.framework.share.weibo.SinaShareHandler;
import com.sydefen.framework.share.domain.ShareData;
import com.sydefen.framework.share.qq.QqShare;
import com.sydefen.framework.share.wechat.WechatShare;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * Static entry point. init loads platform keys once, and share dispatches on the platform string.
 * The single instance relays the events of the current share to its listener.
 */
public class ShareManager {
	private static SinaShareHandler weiboShare = null;
	public static void init(Context context) {
		if(null == context) {
			return;
		}
		// A missing asset or a parse error is only printed. ShareConfig then keeps whatever it
		// held before. The asset stream is closed either way.
		try (InputStream inputStream = context.getResources().getAssets().open("DDShareSDK.xml")) {
			XmlPullParser pullParser = Xml.newPullParser();
			pullParser.setInput(inputStream, "utf-8");
			int eventType = pullParser.getEventType();
			// Only start tags are inspected and unknown tag names are skipped; a parse error
			// partway through leaves the values from tags already read stored in ShareConfig.
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG) {
					if ("WechatFriend".equals(pullParser.getName())) {
						// getAttributeValue returns null for an absent attribute, and that null is
						// stored as is.
						String appId = pullParser.getAttributeValue("", "AppId");
						String appSecret = pullParser.getAttributeValue("", "AppSecret");
						ShareConfig.setWechatAppId(appId);
						ShareConfig.setWechatAppSecret(appSecret);
					} else if ("WechatMoments".equals(pullParser.getName())) {
						String appId = pullParser.getAttributeValue("", "AppId");
                        String appSecret = pullParser.getAttributeValue("", "AppSecret");
                        ShareConfig.setWechatAppId(appId);
                        ShareConfig.setWechatAppSecret(appSecret);
					} else if ("QQFriend".equals(pullParser.getName())) {
						String appId = pullParser.getAttributeValue("", "AppId");
                        String appKey = pullParser.getAttributeValue("", "AppKey");
                        ShareConfig.setQqAppId(appId);
                        ShareConfig.setQqAppKey(appKey);
					} else if ("QQZone".equals(pullParser.getName())) {
						String appId = pullParser.getAttributeValue("", "AppId");
                        String appKey = pullParser.getAttributeValue("", "AppKey");
                        ShareConfig.setQqAppId(appId);
                        ShareConfig.setQqAppKey(appKey);
					} else if ("SinaWeibo".equals(pullParser.getName())) {
						String appKey = pullParser.getAttributeValue("", "AppKey");
                        String appSecret = pullParser.getAttributeValue("", "AppSecret");
                        String redirectUrl = pullParser.getAttributeValue("", "RedirectUrl");
                        ShareConfig.setWeiboAppKey(appKey);
                        ShareConfig.setWeiboAppSecret(appSecret);
                        ShareConfig.setWeiboRedirectUrl(redirectUrl);
					}
				}
				eventType = pullParser.next();
			}
			// These run only after the whole file has parsed, and an exception from either
			// constructor is caught below too; the Weibo handler is created only if share has not
			// already made one.
			new WechatShare(context);
			weiboShare = getWeiboShare(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private static void shareBySystem(Context context, ShareData shareData) {
		if (null == context || null == shareData) {
			return;
		}
		try {
			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_SUBJECT, shareData.getTitle());
			intent.putExtra(Intent.EXTRA_TEXT, shareData.getContent());
			intent.putExtra("sms_body", shareData.getContent());
			intent.setType("text/plain");
			PackageManager packageManager = context.getPackageManager();
			// The untargeted intent only serves to list every activity that accepts a plain-text
			// send.
			List<ResolveInfo> activityList = packageManager.queryIntentActivities(intent, 0);
			if (!activityList.isEmpty()) {
				List<Intent> targetShareIntents = new ArrayList<Intent>();
				for (final ResolveInfo appInfo : activityList) {
					Intent targeted = new Intent(android.content.Intent.ACTION_SEND);
					targeted.putExtra(Intent.EXTRA_SUBJECT, shareData.getTitle());
					targeted.putExtra(Intent.EXTRA_TEXT, shareData.getContent());
					targeted.putExtra("sms_body", shareData.getContent());
					targeted.setType("text/plain");
					ActivityInfo activityInfo = appInfo.activityInfo;
					// Packages containing tencent.mm or tencent.mobileqq, and activities whose
					// class name contains com.sina.weibo, are left out of the chooser; Weibo is
					// matched on the activity name, not the package.
					if (activityInfo.packageName.contains("tencent.mm")
							|| activityInfo.name.contains("com.sina.weibo")
							|| activityInfo.packageName.contains("tencent.mobileqq") ) {
						continue;
					}
					// Pinning each copy to one package makes it a separate entry in the chooser.
					targeted.setPackage(activityInfo.packageName);
					targetShareIntents.add(targeted);
				}
				// The first kept intent becomes the chooser's main target and the rest go in as
				// initial intents, so each kept app is listed once.
				Intent chooserIntent = Intent.createChooser(targetShareIntents.remove(0), "分享到");
				if (null != chooserIntent) {
					chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Parcelable[]{}));
					context.startActivity(chooserIntent);
				}
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Accepted platforms are sina_weibo, qq_friend, qq_zone, weixin_friend, weixin_moments and
	 * system. Any other value does nothing. refreshShare is used only for Weibo.
	 */
	public static void share(Context context, ShareData shareData, ShareListener shareListener, boolean refreshShare) {
		// A null context or null data returns before any listener call, so the caller hears
		// nothing.
		if (null == context || null == shareData) {
			return;
		}
		if ("sina_weibo".equals(shareData.getPlatform())) {
			// Only Weibo reuses the cached handler, creating it here if init has not.
			getWeiboShare(context).shareContent(shareData, shareListener, refreshShare);
		} else if ("qq_friend".equals(shareData.getPlatform())) {
			// A null platform matches no branch and does nothing.
			QqShare qqShare = new QqShare(context);
			qqShare.shareToQqFriend(shareData, shareListener);
		} else if ("qq_zone".equals(shareData.getPlatform())) {
			QqShare qqShare = new QqShare(context);
			qqShare.shareToQqZone(shareData, shareListener);
		} else if ("weixin_friend".equals(shareData.getPlatform())) {
			WechatShare wechat = new WechatShare(context);
			wechat.shareToSession(shareData, shareListener);
		} else if ("weixin_moments".equals(shareData.getPlatform())) {
			WechatShare wechat = new WechatShare(context);
			wechat.shareToTimeline(shareData, shareListener);
		} else if ("system".equals(shareData.getPlatform())) {
			shareBySystem(context, shareData);
		}
	}
	public static SinaShareHandler getWeiboShare(Context context) {
		// The context of the first call is kept; later calls get the same handler whatever context
		// they pass.
		if (null == weiboShare) {
			weiboShare = new SinaShareHandler(context);
		}
		return weiboShare;
	}

	private static final ShareManager instance = new ShareManager();

	private ShareListener shareListener;

	public static ShareManager getInstance() {
		return instance;
	}

	/**
	 * 记录当前分享的监听; a share still running is replaced and hears nothing more. Each event hands
	 * on the data its caller gives, so the share's own data is not kept.
	 */
	public synchronized void setCurrentShare(ShareData shareData, ShareListener listener) {
		this.shareListener = listener;
	}

	public synchronized void notifyStart() {
		// The listener stays registered, because start does not end the share.
		if (shareListener != null) {
			shareListener.onStart();
		}
	}

	/**
	 * Ends the current share; the data is handed on as given.
	 */
	public synchronized void notifyComplete(Object response, ShareData data) {
		// Copying and clearing before the call means a later ending event for the same share finds
		// null and is dropped. The callback runs inside this monitor on whichever thread called
		// in, so it must not wait on another thread that needs this lock.
		ShareListener listener = shareListener;
		clear();
		if (listener != null) {
			listener.onComplete(response, data);
		}
	}

	/**
	 * Ends the current share.
	 */
	public synchronized void notifyError(Exception e) {
		ShareListener listener = shareListener;
		clear();
		if (listener != null) {
			listener.onError(e);
		}
	}

	/**
	 * Ends the current share.
	 */
	public synchronized void notifyCancel() {
		ShareListener listener = shareListener;
		clear();
		if (listener != null) {
			listener.onCancel();
		}
	}

	private void clear() {
		shareListener = null;
	}
}
