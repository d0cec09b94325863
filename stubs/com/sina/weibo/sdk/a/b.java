package com.sina.weibo.sdk.a;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * Stand-in for the Sina Weibo SDK's access token (obfuscated com.sina.weibo.sdk.a.b); not the real
 * SDK: uid, token and expiry time (absolute ms).
 */
public class b {
	private String uid = "";
	private String token = "";
	private long expiresTime;

	/**
	 * Reads "uid", "access_token" and "expires_in" (seconds from now, as a string or a number) from
	 * a sign-in result; a missing or 0 "expires_in" gives expiry 0 (expired). Null for a null
	 * Bundle.
	 */
	@SuppressWarnings("deprecation")
	public static b a(Bundle values) {
		if (values == null) {
			return null;
		}
		b result = new b();
		result.a(values.getString("uid", ""));
		result.b(values.getString("access_token", ""));
		Object expiresIn = values.get("expires_in");
		long seconds = 0;
		if (expiresIn instanceof Number) {
			seconds = ((Number) expiresIn).longValue();
		} else if (expiresIn != null && !TextUtils.isEmpty(expiresIn.toString())) {
			seconds = Long.parseLong(expiresIn.toString());
		}
		result.a(seconds > 0 ? System.currentTimeMillis() + seconds * 1000 : 0);
		return result;
	}

	/** Valid: the token is not empty and not expired. */
	public boolean a() {
		return !TextUtils.isEmpty(token) && expiresTime >= System.currentTimeMillis();
	}

	/** The uid. */
	public String b() {
		return uid;
	}

	/** The access token. */
	public String c() {
		return token;
	}

	/** The expiry time, absolute ms. */
	public long d() {
		return expiresTime;
	}

	public void a(String uid) {
		this.uid = uid;
	}

	public void b(String token) {
		this.token = token;
	}

	public void a(long expiresTime) {
		this.expiresTime = expiresTime;
	}
}
