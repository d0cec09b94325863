/*
 * Keeps the login state in a SharedPreferences file named "config" plus an in-memory copy of the
 * current user, all in static fields shared across the process. init(Context) must run before any
 * other method, because preferences stays null until then. saveLoginState writes a flag and the
 * user as JSON, and getCurrentUser reads them back, preferring the in-memory copy.
 */
package com.it.quicklawyer.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.it.quicklawyer.domain.UserBean;

public class LoginManager {

	private static LoginManager instance;
	private static UserBean currentUser;
	private static SharedPreferences preferences = null;

	private LoginManager() {
	}

	/**
	 * Creates the single instance lazily on the first call and returns that same object
	 * afterwards.
	 */
	public static LoginManager getInstance() {
		if (instance == null) {
			instance = new LoginManager();
		}
		return instance;
	}

	public void init(Context context) {
		preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	/**
	 * Logging out with false writes an empty string for the user, so getCurrentUser then finds
	 * nothing to parse and returns null. commit writes synchronously before returning.
	 */
	public void saveLoginState(boolean islogin, UserBean user) {
		currentUser = user;

		SharedPreferences.Editor loginEditor = preferences.edit();
		loginEditor.putBoolean("key_islogin", islogin);
		if (islogin) {
			loginEditor.putString("key_userbean", JSON.toJSONString(user));
		} else {
			loginEditor.putString("key_userbean", "");
		}
		loginEditor.commit();
	}

	public boolean isLoggedIn() {

		return preferences.getBoolean("key_islogin", false);
	}

	/**
	 * Returns null unless the stored flag is true. Otherwise it returns the in-memory user if set,
	 * or else parses the stored JSON again on each call, because the parsed result is not kept in
	 * currentUser.
	 */
	public UserBean getCurrentUser() {
		if (isLoggedIn()) {
			if (currentUser != null) {
				return currentUser;
			}
			String userString = preferences.getString("key_userbean", "");
			if (!TextUtils.isEmpty(userString)) {
				return JSON.parseObject(userString, UserBean.class);
			}
		}
		return null;
	}

}
