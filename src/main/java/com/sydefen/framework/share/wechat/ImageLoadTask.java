/*
 * Loads the share picture off the main thread and reduces it to a 100x100 thumbnail, reading from
 * the network when the source starts with "http" and from a local file otherwise. doInBackground
 * runs downloadImage, which keeps the thumbnail in a field and returns whether it succeeded.
 * onPostExecute then passes that flag to onImageLoaded on the UI thread. On success the thumbnail
 * goes back to the owning WechatShare as an image or webpage share. On failure a toast is shown
 * and ShareManager is told of the error.
 */
package com.sydefen.framework.share.wechat;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.sydefen.framework.share.ShareManager;

import java.io.File;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

class ImageLoadTask extends AsyncTask<Integer, Void, Boolean> {
	private DefaultHttpClient httpClient = null;
	private int scene;
	private Bitmap thumbnail;
	final WechatShare owner;

	ImageLoadTask(WechatShare wechatshare, int scene) {
		super();
		owner = wechatshare;
		this.scene = scene;
	}

	protected Boolean downloadImage(Integer... params) {
		try {
			String bigPicUrl = owner.shareData.getPicUrl();
			// A null or empty source fails at once, before any client is created.
			if (TextUtils.isEmpty(bigPicUrl)) {
				return false;
			}
			if (bigPicUrl.startsWith("http")) {
				HttpParams httpParams = new BasicHttpParams();
				// Both timeouts are in milliseconds: 50 seconds to connect and 200 seconds of
				// silence while reading.
				HttpConnectionParams.setConnectionTimeout(httpParams, 50000);
				HttpConnectionParams.setSoTimeout(httpParams, 200000);
				httpClient = new DefaultHttpClient(httpParams);
				HttpGet httpget = new HttpGet(bigPicUrl);
				HttpResponse httpresponse = httpClient.execute(httpget);
				int statusCode = httpresponse.getStatusLine().getStatusCode();
				// Any status other than 200 counts as failure, and the body is left unread.
				if (statusCode == HttpStatus.SC_OK) {
					Bitmap originBitmap = BitmapFactory.decodeStream(httpresponse.getEntity().getContent());
					// Scaling ignores aspect ratio. Only the thumbnail is kept, so the full-size
					// bitmap is recycled at once, unless it is already 100x100 and so is the
					// thumbnail itself.
					thumbnail = Bitmap.createScaledBitmap(originBitmap, 100, 100, true);
					if (originBitmap != thumbnail) {
						originBitmap.recycle();
					}
					return true;
				} else {
					return false;
				}
			} else {
				// Any source that does not start with "http" is treated as a path on the device.
				if (new File(bigPicUrl).exists()) {
					Bitmap originBitmap = BitmapFactory.decodeFile(bigPicUrl);
					thumbnail = Bitmap.createScaledBitmap(originBitmap, 100, 100, true);
					if (originBitmap != thumbnail) {
						originBitmap.recycle();
					}
					return true;
				} else {
					return false;
				}
			}
		} catch (Exception e) {
			// A bitmap that fails to decode comes back null and makes the scaling throw, so it
			// lands here as false rather than as a null thumbnail.
			e.printStackTrace();
			return false;
		} finally {
			// Closes the response stream and the connection with the client.
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
	}

	protected void onImageLoaded(Boolean isLoaded) {
		if (!isLoaded) {
			Toast.makeText(owner.context, "没有找到对应图片!", Toast.LENGTH_SHORT).show();
			ShareManager.getInstance().notifyError(new Exception("share picture not loaded"));
		} else {
			// Type 1 shares the picture itself with this thumbnail, and type 2 a webpage. Any
			// other type does nothing and reports nothing.
			if (owner.shareData.getWxType() == 1) {
				owner.shareImage(scene, thumbnail);
			} else if (owner.shareData.getWxType() == 2) {
				owner.sendWebpage(scene, thumbnail);
			}
		}
	}

	@Override
	protected Boolean doInBackground(Integer... params) {
		return downloadImage(params);
	}

	@Override
	protected void onCancelled() {
		// When the task is cancelled, AsyncTask skips onPostExecute, so no share or error follows.
		// Only the client's connections are released.
		if (httpClient != null) {
			httpClient.getConnectionManager().shutdown();
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onImageLoaded(result);
	}
}
