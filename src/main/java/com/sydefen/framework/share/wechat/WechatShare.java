/*
 * Sends share content to WeChat through its SDK, either to a chat session or to the timeline. Each
 * public entry point checks that WeChat is installed and recent enough, stores the data in
 * shareData, and registers it and the listener with ShareManager. It then signals the start and
 * dispatches on the data's wx type. Text is sent at once. Images, and webpages without a ready
 * bitmap, first run an ImageLoadTask, which reads shareData and calls back into shareImage or
 * sendWebpage with a thumbnail.
 */
package com.sydefen.framework.share.wechat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import com.sydefen.framework.Strings;
import com.sydefen.framework.share.ShareConfig;
import com.sydefen.framework.share.ShareListener;
import com.sydefen.framework.share.ShareManager;
import com.sydefen.framework.share.domain.ShareData;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX.Req;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WechatShare {
	Context context;
	private IWXAPI wxApi;
	private final String weixinUrl = "http://weixin.qq.com/";
	ShareData shareData;

	public WechatShare(Context context) {
		this.context = context;
		wxApi = WXAPIFactory.createWXAPI(this.context, ShareConfig.getWechatAppId(), true);
		wxApi.registerApp(ShareConfig.getWechatAppId());
	}

	private String buildTransaction(final String type) {
		// The id is the type followed by the current time in milliseconds, for example "img" plus
		// the clock value. Requests made in different milliseconds therefore get different ids.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	private void openWeixinSite() {
		try {
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(weixinUrl));
			context.startActivity(i);
		} catch (Exception e) {
			// Shown when the view intent cannot be started, so a missing browser does not escape
			// as an exception.
			Toast.makeText(context, Strings.openUrlFailed, Toast.LENGTH_SHORT).show();
		}
	}

	public void shareToSession(ShareData data, ShareListener l) {
		// Null input returns silently, before ShareManager or the listener hear anything.
		if (context == null || data == null) {
			return;
		}
		// 判断是否安装微信程序
		if (!wxApi.isWXAppInstalled()) {
			Toast.makeText(context, "微信尚未安装，请安装微信", Toast.LENGTH_SHORT).show();
			openWeixinSite();
			return;
		} else if (wxApi.getWXAppSupportAPI() < 0x21020001) {
			Toast.makeText(context, "微信升级咯，亲要更新了啦~", Toast.LENGTH_SHORT).show();
			return;
		}
		// The field must be set before dispatching, because the dispatch methods, the senders and
		// the image task all read it rather than a parameter.
		this.shareData = data;
		ShareManager.getInstance().setCurrentShare(data, l);
		ShareManager.getInstance().notifyStart();
		dispatchToSession();
	}

	public void shareToTimeline(ShareData data, ShareListener l) {
		if (context == null || data == null) {
			return;
		}

		// 判断是否安装微信程序
		if (!wxApi.isWXAppInstalled()) {
			Toast.makeText(context, "微信尚未安装，请安装微信", Toast.LENGTH_SHORT).show();
			openWeixinSite();
			return;
		} else if (wxApi.getWXAppSupportAPI() < 0x21020001) {
			Toast.makeText(context, "微信升级咯，亲要更新了啦~", Toast.LENGTH_SHORT).show();
			return;
		}
		this.shareData = data;
		ShareManager.getInstance().setCurrentShare(data, l);
		ShareManager.getInstance().notifyStart();
		dispatchToTimeline();
	}

	// wx type: 0 text, 1 image, 2 webpage
	private void dispatchToSession() {
		switch (shareData.getWxType()) {
		case 0:
			sendText(SendMessageToWX.Req.WXSceneSession);
			break;
		case 1:
			startImageLoad(SendMessageToWX.Req.WXSceneSession);
			break;
		case 2:
			shareWebpage(SendMessageToWX.Req.WXSceneSession);
			break;
		// Unknown types send nothing, even though notifyStart has already fired.
		default:
			break;
		}
	}

	private void dispatchToTimeline() {
		switch (shareData.getWxType()) {
		case 0:
			sendText(SendMessageToWX.Req.WXSceneTimeline);
			break;
		case 1:
			startImageLoad(SendMessageToWX.Req.WXSceneTimeline);
			break;
		case 2:
			shareWebpage(SendMessageToWX.Req.WXSceneTimeline);
			break;
		default:
			break;
		}
	}

	private void shareWebpage(final int scene) {
		// A bitmap already in the share data skips the download, but compressBitmap recycles it,
		// so that bitmap cannot be drawn again afterwards.
		if (this.shareData.getBitmap() != null) {
			sendWebpage(scene, this.shareData.getBitmap());
		} else {
			// Dropping the reference does not cancel an earlier task, which still runs and calls
			// back.
			if (imageTask != null) {
				imageTask = null;
			}
			imageTask = new ImageLoadTask(this, scene);
			imageTask.execute();
		}
	}

	void sendWebpage(final int scene, final Bitmap bitmap) {
		try {
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = shareData.getTargetUrl();
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = shareData.getTitle();
			msg.description = shareData.getContent();
			// The second argument recycles the thumbnail once its bytes are taken.
			msg.thumbData = compressBitmap(bitmap, true);

			Req req = new Req();
			req.transaction = buildTransaction("webpage");
			req.message = msg;
			req.scene = scene;
			wxApi.sendReq(req);
		} catch (Exception e) {
			e.printStackTrace();
			ShareManager.getInstance().notifyError(e);
		}
	}

	/**
	 * Text carries no thumbnail. An exception here is only printed and not passed to ShareManager.
	 */
	private void sendText(final int scene) {
		try {
			WXTextObject textObj = new WXTextObject();
			textObj.text = shareData.getContent();
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = textObj;
			msg.description = shareData.getContent();

			Req req = new Req();
			req.transaction = buildTransaction("text");
			req.message = msg;
			req.scene = scene;
			wxApi.sendReq(req);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void startImageLoad(final int scene) {
		if (imageTask != null) {
			imageTask = null;
		}
		imageTask = new ImageLoadTask(this, scene);
		imageTask.execute();
	}

	/**
	 * Holds the most recently started loader, replaced on each image or webpage share that needs a
	 * download.
	 */
	private ImageLoadTask imageTask;

	void shareImage(final int scene, final Bitmap bitmap) {
		try {
			WXImageObject imgObj = new WXImageObject();
			// The source is read with the same "http" prefix test as ImageLoadTask, so a URL and a
			// file path each reach the matching SDK field.
			if (shareData.getPicUrl().startsWith("http")) {
				imgObj.imageUrl = shareData.getPicUrl();
			} else {
				imgObj.setImagePath(shareData.getPicUrl());
			}
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = imgObj;
			msg.title = shareData.getTitle();
			msg.description = shareData.getContent();
			msg.thumbData = compressBitmap(bitmap, true);

			Req req = new Req();
			req.transaction = buildTransaction("img");
			req.message = msg;
			req.scene = scene;
			wxApi.sendReq(req);
		} catch (Exception e) {
			e.printStackTrace();
			ShareManager.getInstance().notifyError(e);
		}
	}

	/**
	 * Encodes as lossless PNG. With recycle set, the bitmap is recycled only after its bytes are
	 * in the stream. A null bitmap throws, and the callers' catch blocks report it to ShareManager.
	 */
	private byte[] compressBitmap(Bitmap bitmap, boolean recycle) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
		if (recycle) {
			bitmap.recycle();
		}
		byte[] imageBytes = bos.toByteArray();
		try {
			// Closing a ByteArrayOutputStream has no effect, and the bytes were already copied out
			// above.
			bos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return imageBytes;
	}
}
