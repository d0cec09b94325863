/*
 * Parses a JSON reply that holds a users array into WeiboUser objects and reports them to the
 * handler's UserListener. Every call is skipped while that listener is null. Network errors and
 * JSON parse errors both go to onError.
 */
package com.sydefen.framework.share.weibo;

import android.util.Log;

import com.sina.weibo.sdk.exception.WeiboException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UsersResponseHandler implements com.sina.weibo.sdk.net.f {
	final SinaShareHandler handler;

	UsersResponseHandler(SinaShareHandler handler) {
		super();
		this.handler = handler;
	}

	@Override
	public void a(WeiboException e) {
		Log.d(handler.tag, e.toString());
		if (handler.listener != null) {
			handler.listener.onError(e);
		}
	}

	@Override
	public void a(String response) {
		Log.d(handler.tag, response);
		try {
			JSONObject json = new JSONObject(response);
			JSONArray array = json.getJSONArray("users");
			int N = array.length();
			// An empty array calls onEmpty, and onUsers is still called afterward with an empty
			// list.
			if (N == 0 && handler.listener != null) {
				handler.listener.onEmpty();
			}
			List<WeiboUser> users = new ArrayList<WeiboUser>();
			for (int i = 0; i < N; i++) {
				// Each user is reported through onUser as soon as it is parsed, before onUsers
				// receives the full list. A JSONException partway through keeps the onUser calls
				// already made, goes to onError, and skips onUsers.
				WeiboUser user = WeiboUser.parse(array.getString(i));
				users.add(user);
				if (handler.listener != null) {
					handler.listener.onUser(user);
				}
			}
			if (handler.listener != null) {
				handler.listener.onUsers(users);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			if (handler.listener != null) {
				handler.listener.onError(e);
			}
		}
	}
}
