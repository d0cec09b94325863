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
		// Connect timeout is 50000 ms (50 s); the read timeout is 200000 ms (200 s) while waiting
		// for data.
		HttpConnectionParams.setConnectionTimeout(httpParams, 50000);
		HttpConnectionParams.setSoTimeout(httpParams, 200000);

		// Set the default socket timeout (SO_TIMEOUT)
		// in milliseconds which is the timeout for waiting for data.
		HttpClient httpclient = new DefaultHttpClient(httpParams);
		HttpGet httpRequest = new HttpGet(url);
		try {
			HttpResponse response = httpclient.execute(httpRequest);
			// Any status other than 200 calls neither callback method, so the listener never hears
			// back.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();
				InputStream is = entity.getContent();
				// decodeStream gives null for data it cannot decode, and that null still reaches
				// onBitmap.
				Bitmap bitmap = BitmapFactory.decodeStream(is);
				if(callback != null) {
					callback.onBitmap(bitmap);
				}
			}
		}

		catch (ClientProtocolException e) {
			e.printStackTrace();
			if(callback != null) {
				callback.onError();
			}
		} catch (IOException e) {
			e.printStackTrace();
			if(callback != null) {
				callback.onError();
			}
		}
	}
}
