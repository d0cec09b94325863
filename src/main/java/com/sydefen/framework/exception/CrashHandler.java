/*
 * Process-wide uncaught-exception hook, kept as one eager singleton. init must run before any
 * crash: it records the context for the report header, keeps the previous default handler, then
 * installs itself. On a crash the report is written first, then the exception goes to the earlier
 * handler, or its stack trace is printed if there was none.
 */
package com.sydefen.framework.exception;

import android.content.Context;
import android.os.Build;

import com.sydefen.framework.util.AppUtil;
import com.sydefen.framework.util.CacheDirs;
import com.sydefen.framework.util.Logger;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 全局异常处理: writes each uncaught exception into a report in CacheDirs.getCrashDir(), then hands
 * it to the handler that was installed before (which normally ends the process).
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final CrashHandler instance = new CrashHandler();

	private Context context;
	private Thread.UncaughtExceptionHandler defaultHandler;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return instance;
	}

	public void init(Context context) {
		this.context = context;
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		saveReport(thread, ex);
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		} else {
			ex.printStackTrace();
		}
	}

	/**
	 * 保存错误报告, e.g. crash-20240101-120000-123.log
	 */
	private void saveReport(Thread thread, Throwable ex) {
		// One Date feeds both the file name and the time line, so the two match to the
		// millisecond.
		Date now = new Date();
		String name = "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.US).format(now) + ".log";
		PrintWriter writer = null;
		try {
			writer = new PrintWriter(new FileWriter(new File(CacheDirs.getCrashDir(), name)));
			writer.println("time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now));
			writer.println("thread: " + thread.getName());
			writer.println("app: " + context.getPackageName() + " " + AppUtil.getVersionName(context));
			writer.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
					+ " (API " + Build.VERSION.SDK_INT + ")");
			writer.println();
			ex.printStackTrace(writer);
		} catch (Exception e) {
			// Any failure while writing, such as an unwritable crash directory, is only logged, so
			// the crash still reaches the earlier handler.
			Logger.error("CrashHandler", "crash report not saved: " + e);
		} finally {
			// Closing in finally flushes whatever was written, even when writing stopped partway.
			if (writer != null) {
				writer.close();
			}
		}
	}
}
