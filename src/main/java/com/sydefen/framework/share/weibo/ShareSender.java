/*
 * Posts a share through a Weibo statuses API that is built from the token stored at construction
 * time. The post is either text alone or text with a picture. A picture path starting with http is
 * downloaded on a new thread and posted from PicDownloadCallback. Any other path is decoded as a
 * local file, and if decoding fails the code falls back to the share's default picture.
 */
package com.sydefen.framework.share.weibo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.sydefen.framework.share.ShareConfig;
import com.sydefen.framework.share.domain.ShareData;
import com.sina.weibo.sdk.exception.WeiboException;

public class ShareSender {
	// 新微博微博Api
	com.sina.weibo.sdk.openapi.b statusesApi;
	private com.sina.weibo.sdk.a.b token;

	/**
	 * The token is loaded once here, so a token saved later needs a new ShareSender.
	 * SinaShareHandler builds a new one for each post.
	 */
	public ShareSender(Context context) {
		// 现根据用户微博账号缓存信息构造token , 再构造Api
		token = WeiboTokenStore.loadToken(context);
		statusesApi = new com.sina.weibo.sdk.openapi.b(context,
				ShareConfig.getWeiboAppKey(), token);
	}

	public void shareText(ShareData shareData, com.sina.weibo.sdk.net.f listener) {
		statusesApi.a(shareData.getContent(), null, null, listener);
	}

	public void sharePic(ShareData shareData, com.sina.weibo.sdk.net.f listener) {
		String picPath = shareData.getPicUrl();
		// A null picture path posts nothing and never calls the listener.
		if (picPath != null) {
			// The check is case-sensitive and also matches https addresses.
			if (picPath.startsWith("http")) {
				shareRemotePic(shareData.getContent(), picPath, listener);
			} else {
				Bitmap bitmap = decodeBitmap(picPath);
				if (bitmap == null) {
					String defaultUrl = shareData.getSinaWeiboDefaultPicUrl();
					// A default that equals the failed path fails at once, because decoding the
					// same file a second time would fail again.
					if(defaultUrl == null || defaultUrl.equals(picPath)) {
						listener.a(new WeiboException());
					}
					else if (defaultUrl.startsWith("http")) {
						shareRemotePic(shareData.getContent(), defaultUrl, listener);
					} else {
						bitmap = decodeBitmap(defaultUrl);
						if(bitmap != null) {
							statusesApi.a(shareData.getContent(), bitmap, null, null, listener);
						} else {
							// This message is sent for any failed decode of the default picture,
							// including a missing file, not only when memory runs out.
							listener.a(new WeiboException("sina_share_pic_outofmemory"));	
						}
					}
				} else {
					statusesApi.a(shareData.getContent(), bitmap, null, null, listener);
				}
			}
		}
	}

	/**
	 * Returns null when the file cannot be decoded. An OutOfMemoryError is caught and logged
	 * rather than rethrown, so it also yields null.
	 */
	private Bitmap decodeBitmap(String path) {
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeFile(path);
		} catch(OutOfMemoryError e) {
			Log.e(ShareSender.class.getSimpleName(), "sharePicText  OutOfMemoryError path = " + path);
		}
		return bitmap;
	}

	private void shareRemotePic(final String content, String url,
			com.sina.weibo.sdk.net.f listener) {
		downloadBitmap(url, new PicDownloadCallback(this, content, listener));
	}

	private void downloadBitmap(final String url, final BitmapCallback callback) {
	    // 获取图片并执行回调
	    new Thread(new BitmapDownloader(this, url, callback)).start();
	}
}
