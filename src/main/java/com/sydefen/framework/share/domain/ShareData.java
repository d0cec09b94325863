package com.sydefen.framework.share.domain;

import android.graphics.Bitmap;

/**
 * 分享内容
 */
public class ShareData {
	/**
	 * sina_weibo, qq_friend, qq_zone, weixin_friend, weixin_moments or system
	 */
	private String platform;
	private String title;
	private String content;
	/**
	 * A remote url (starting with "http") or a local file path.
	 */
	private String picUrl;
	private String targetUrl;
	/**
	 * WeChat thumbnail; when null it is loaded from picUrl.
	 */
	private Bitmap bitmap;
	/**
	 * wx type: 0 text, 1 image, 2 webpage
	 */
	private int wxType;
	/**
	 * Weibo's fallback picture when picUrl cannot be decoded; no caller sets one.
	 */
	private String sinaWeiboDefaultPicUrl;

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public int getWxType() {
		return wxType;
	}

	public void setWxType(int wxType) {
		this.wxType = wxType;
	}

	public String getSinaWeiboDefaultPicUrl() {
		return sinaWeiboDefaultPicUrl;
	}
}
