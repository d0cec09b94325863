/*
 * Copies bytes from a local path, an "assets/" entry or a URL into the given stream, reporting
 * progress to the task, and returns a time value or -1. It proceeds only when task is non-null,
 * task.d() is false and task.a() is non-null. It rechecks those conditions after opening the
 * source and after each chunk, returning -1 if they no longer hold.
 */
package com.lidroid.xutils.bitmap.b;

import com.lidroid.xutils.util.c;
import com.lidroid.xutils.util.d;
import com.lidroid.xutils.util.f;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class a_2 extends b {

	@Override
	public    long a(String uri,OutputStream os,com.lidroid.xutils.b<?> task) {
		if (task != null && !task.d() && task.a()!= null) {
			BufferedInputStream bis=null;
			f.b();
			try {
				long result = -1;
				long total;
				long current = 0;
				if (uri.startsWith("/")) {
					FileInputStream fileInputStream = new FileInputStream(uri);
					total = fileInputStream.available();
					bis = new BufferedInputStream(fileInputStream);
					result = System.currentTimeMillis() + b();
				} else if (uri.startsWith("assets/")) {
					// substring(7) strips the seven-character "assets/" prefix, so "assets/a.png"
					// opens "a.png".
					InputStream inputStream = a().getAssets().open(uri.substring(7, uri.length()));
					total = inputStream.available();
					bis = new BufferedInputStream(inputStream);
					result = Long.MAX_VALUE;
				} else {
					URL url = new URL(uri);
					URLConnection connection = url.openConnection();
					connection.setConnectTimeout(c());
					connection.setReadTimeout(d());
					bis = new BufferedInputStream(connection.getInputStream());
					// getExpiration() returns 0 when no Expires header is sent, so that case also
					// falls below the current time and gets now plus b().
					result = connection.getExpiration();
					if (result < System.currentTimeMillis()) {
						result = System.currentTimeMillis() + b();
					}
					total = connection.getContentLength();
				}
				if (task.d() || task.a() == null) return -1;
				byte[] buffer = new byte[4096];
				int len = -1;
				BufferedOutputStream out = new BufferedOutputStream(os);
				while ((len = bis.read(buffer)) != -1) {
					out.write(buffer,0,len);
					current += len;
					if (task.d()||task.a() == null){
						return -1;
					}
					task.a(total,current);
				}
				out.flush();
				return result;
			} catch (Throwable e) {
				// Any error, including a failed open or read, leads to the -1 return below.
				d.a(e.getMessage(), e);
			} finally {
				c.a(bis);
			}
		}
		return -1;
	}

}
