/*
 * Base Application whose onCreate sets up JPush, sets the static instance, registers a crash
 * handler and initializes the image loader, then calls the subclass's initApp. Because instance is
 * assigned before those steps, getInstance() already returns this application inside initApp.
 * exitApp clears the instance and then ends the process.
 */
package com.sydefen.framework;

import android.app.Application;
import android.graphics.Typeface;

import cn.jpush.android.api.JPushInterface;
import com.sydefen.framework.image.ImageLoader;
import com.sydefen.framework.exception.CrashHandler;

public abstract class LBaseApplication extends Application {
	protected static LBaseApplication instance;

	public static LBaseApplication getInstance() {
		return instance;
	}

	public abstract void initApp();

	protected void clearInstance() {
		instance = null;
	}

	public Typeface getDefaultTypeface() {
		return null;
	}

	public void exitApp() {
		clearInstance();
		System.exit(0);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
		instance = this;
		// 注册crashHandler
		CrashHandler.getInstance().init(getApplicationContext());
		ImageLoader.getInstance().init(instance);
		initApp();
	}
}
