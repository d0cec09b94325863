package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the WeChat SDK's WXMediaMessage (libammsdk); not the real SDK.
 */
public class WXMediaMessage {
	public String title;
	public String description;
	/** Thumbnail image bytes (the app sends PNG). */
	public byte[] thumbData;
	public IMediaObject mediaObject;

	public WXMediaMessage() {
	}

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}

	/**
	 * The shared content: WXTextObject, WXImageObject or WXWebpageObject.
	 */
	public interface IMediaObject {
	}
}
