package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.util.c;
import com.lidroid.xutils.util.d;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Replacement for xUtils' BitmapUtils (a small working one, not the real SDK). display loads an
 * http(s) URL, an absolute file path or an "assets/" path into a view: memory cache, else the disk
 * cache folder, else a download through the project's downloader bitmap.b.a_2 into that folder,
 * decoded off the main thread. The callback is always called on the main thread. A later display
 * on the same view cancels the earlier one, whose callback is then never called.
 */
public class BitmapUtils {
	/** Upper bound for a disk cache entry's expiry (stored as the file's modification time). */
	private static final long MAX_DISK_EXPIRY = 1000L * 60 * 60 * 24 * 365 * 10;

	private final String diskCachePath;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final com.lidroid.xutils.bitmap.b.b downloader = new com.lidroid.xutils.bitmap.b.a_2();
	private final BitmapDisplayConfig displayConfig = new BitmapDisplayConfig();
	private final Map<View, b<?>> currentTasks = new WeakHashMap<View, b<?>>();
	private final LruCache<String, Bitmap> memoryCache;
	private int threadPoolSize = 3;
	private ThreadPoolExecutor executor;

	/**
	 * The bitmap max size starts as the screen size; the memory cache holds up to an eighth of the
	 * heap.
	 */
	public BitmapUtils(Context context, String diskCachePath) {
		this.diskCachePath = diskCachePath;
		downloader.setContext(context.getApplicationContext());
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		displayConfig.setMaxWidth(metrics.widthPixels);
		displayConfig.setMaxHeight(metrics.heightPixels);
		memoryCache = new LruCache<String, Bitmap>((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8)) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount();
			}
		};
	}

	/**
	 * Thread pool size (number of loads at once); takes effect only before the first display.
	 */
	public synchronized BitmapUtils c(int threadPoolSize) {
		this.threadPoolSize = threadPoolSize;
		return this;
	}

	/**
	 * Memory cache on or off; the app only turns it on, and here it is always on.
	 */
	public BitmapUtils b(boolean enabled) {
		return this;
	}

	/**
	 * Disk cache on or off; the app only turns it on, and here it is always on.
	 */
	public BitmapUtils a(boolean enabled) {
		return this;
	}

	/**
	 * Bitmap.Config the images are decoded to.
	 */
	public BitmapUtils a(Bitmap.Config config) {
		displayConfig.setBitmapConfig(config);
		return this;
	}

	/**
	 * Max bitmap width: larger images are decoded scaled down by a power of two.
	 */
	public BitmapUtils a(int maxWidth) {
		displayConfig.setMaxWidth(maxWidth);
		return this;
	}

	/**
	 * Max bitmap height, like a(int).
	 */
	public BitmapUtils b(int maxHeight) {
		displayConfig.setMaxHeight(maxHeight);
		return this;
	}

	/**
	 * Loads uri into container and reports to callBack on the main thread: onLoadCompleted with the
	 * bitmap, or onLoadFailed for a null or empty uri, a failed download or an undecodable image.
	 * Call it on the main thread; a memory cache hit and an empty uri are reported before it
	 * returns.
	 */
	public <T extends View> void display(T container, String uri, BitmapLoadCallBack<T> callBack) {
		BitmapDisplayConfig config = displayConfig.copy();
		synchronized (currentTasks) {
			b<?> previous = currentTasks.remove(container);
			if (previous != null) {
				previous.cancel();
			}
		}
		if (TextUtils.isEmpty(uri)) {
			callBack.onLoadFailed(container, uri, null);
			return;
		}
		Bitmap cached = memoryCache.get(cacheKey(uri, config));
		if (cached != null) {
			callBack.onLoadCompleted(container, uri, cached, config, BitmapLoadFrom.MEMORY_CACHE);
			return;
		}
		b<T> task = new b<T>(this, container, uri, config, callBack);
		synchronized (currentTasks) {
			currentTasks.put(container, task);
		}
		executor().execute(task);
	}

	/**
	 * Runs on a pool thread: disk cache, else download, then decode; the result is posted.
	 */
	<T extends View> void load(final b<T> task) {
		Bitmap bitmap = null;
		BitmapLoadFrom from = BitmapLoadFrom.URI;
		try {
			if (task.a() != null) {
				File dir = new File(diskCachePath);
				File file = new File(dir, md5(task.uri));
				if (file.exists() && file.lastModified() > System.currentTimeMillis()) {
					bitmap = decode(file, task.config);
					from = BitmapLoadFrom.DISK_CACHE;
				}
				if (bitmap == null) {
					from = BitmapLoadFrom.URI;
					dir.mkdirs();
					File tmp = File.createTempFile(file.getName(), ".tmp", dir);
					OutputStream out = new FileOutputStream(tmp);
					long expiry;
					try {
						expiry = downloader.a(task.uri, out, task);
					} finally {
						c.a(out);
					}
					if (expiry >= 0 && tmp.length() > 0 && tmp.renameTo(file)) {
						file.setLastModified(Math.min(expiry, System.currentTimeMillis() + MAX_DISK_EXPIRY));
						bitmap = decode(file, task.config);
						if (bitmap == null) {
							file.delete();
						}
					} else {
						tmp.delete();
					}
				}
			}
		} catch (Throwable e) {
			d.a(e.getMessage(), e);
			bitmap = null;
		}
		if (bitmap != null) {
			memoryCache.put(cacheKey(task.uri, task.config), bitmap);
		}
		final Bitmap result = bitmap;
		final BitmapLoadFrom resultFrom = from;
		post(new Runnable() {
			@Override
			public void run() {
				synchronized (currentTasks) {
					if (task.d() || currentTasks.get(task.container) != task) {
						return;
					}
					currentTasks.remove(task.container);
				}
				if (result != null) {
					task.callBack.onLoadCompleted(task.container, task.uri, result, task.config, resultFrom);
				} else {
					task.callBack.onLoadFailed(task.container, task.uri, null);
				}
			}
		});
	}

	boolean isCurrent(b<?> task) {
		synchronized (currentTasks) {
			return currentTasks.get(task.container) == task;
		}
	}

	void post(Runnable runnable) {
		handler.post(runnable);
	}

	private synchronized ThreadPoolExecutor executor() {
		if (executor == null) {
			final AtomicInteger count = new AtomicInteger();
			executor = new ThreadPoolExecutor(threadPoolSize, threadPoolSize, 0L, TimeUnit.MILLISECONDS,
					new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
						@Override
						public Thread newThread(Runnable r) {
							Thread thread = new Thread(r, "BitmapUtils #" + count.incrementAndGet());
							thread.setDaemon(true);
							thread.setPriority(Thread.NORM_PRIORITY - 1);
							return thread;
						}
					});
		}
		return executor;
	}

	/**
	 * Decodes a file within the config's max size and Bitmap.Config; null when it cannot be decoded.
	 */
	private static Bitmap decode(File file, BitmapDisplayConfig config) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		decodeFile(file, options);
		int sampleSize = 1;
		while (options.outWidth / sampleSize > config.getMaxWidth()
				|| options.outHeight / sampleSize > config.getMaxHeight()) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		options.inPreferredConfig = config.getBitmapConfig();
		return decodeFile(file, options);
	}

	/**
	 * decodeStream over a stream opened and closed here (BitmapFactory.decodeFile closes through
	 * libcore internals that Robolectric's native graphics cannot reach on Java 17 without
	 * --add-opens).
	 */
	private static Bitmap decodeFile(File file, BitmapFactory.Options options) throws IOException {
		InputStream in = new BufferedInputStream(new FileInputStream(file));
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			c.a(in);
		}
	}

	private static String cacheKey(String uri, BitmapDisplayConfig config) {
		return uri + "#" + config.getMaxWidth() + "x" + config.getMaxHeight() + "#" + config.getBitmapConfig();
	}

	private static String md5(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
		StringBuilder name = new StringBuilder();
		for (byte value : digest) {
			name.append(String.format("%02x", value & 0xff));
		}
		return name.toString();
	}
}
