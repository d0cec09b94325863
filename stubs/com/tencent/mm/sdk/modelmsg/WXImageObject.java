package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the WeChat SDK's WXImageObject (libammsdk); not the real SDK.
 */
public class WXImageObject implements WXMediaMessage.IMediaObject {
	public String imageUrl;
	public String imagePath;

	public void setImagePath(String path) {
		this.imagePath = path;
	}
}
