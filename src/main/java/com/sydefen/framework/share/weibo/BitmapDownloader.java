/*
 * Downloads an image over HTTP and hands the decoded Bitmap, or an error, to an optional callback.
 * ShareSender runs it on a new thread, so the callbacks arrive off the UI thread.
 */
package com.sydefen.framework.share.weibo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

class BitmapDownloader implements Runnable {
	final ShareSender owner;
	final String url;
	final BitmapCallback callback;

	BitmapDownloader(ShareSender owner, String url, BitmapCallback callback) {
		this.owner = owner;
		this.url = url;
		this.callback = callback;
	}

	@Override
	public void run() {
		HttpParams httpParams = new BasicHttpParams();
		// Both timeouts are in milliseconds: 50 seconds to connect and 200 seconds of socket
		// inactivity.
		HttpConnectionParams.setConnectionTimeout(httpParams, 50000);
		HttpConnectionParams.setSoTimeout(httpParams, 200000);

		HttpClient httpclient = new DefaultHttpClient(httpParams);
		try {
			// An address HttpGet cannot parse, such as one with a space, throws
			// IllegalArgumentException, which is reported like a failed request.
			HttpGet httpRequest = new HttpGet(url);
			HttpResponse response = httpclient.execute(httpRequest);
			// Any status other than 200 is reported as an error.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();
				InputStream is = entity.getContent();
				// BitmapFactory.decodeStream returns null for data it cannot decode. That null
				// still goes to onBitmap, not to onError.
				Bitmap bitmap = BitmapFactory.decodeStream(is);
				// With a null callback the download still runs, but its result is dropped.
				if(callback != null) {
					callback.onBitmap(bitmap);
				}
			} else if(callback != null) {
				callback.onError();
			}
		}

		catch (ClientProtocolException | IllegalArgumentException e) {
			e.printStackTrace();
			if(callback != null) {
				callback.onError();
			}
		} catch (IOException e) {
			e.printStackTrace();
			if(callback != null) {
				callback.onError();
			}
		} finally {
			// Closes the response stream and the connection with the client.
			httpclient.getConnectionManager().shutdown();
		}
	}
}
