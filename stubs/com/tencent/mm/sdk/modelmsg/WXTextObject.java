package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the WeChat SDK's WXTextObject (libammsdk); not the real SDK.
 */
public class WXTextObject implements WXMediaMessage.IMediaObject {
	public String text;
}
