/*
 * Holds static process-wide state: the cache directory path, set in onCreate, and a concurrent map
 * of in-progress image downloads.
 */
package com.peldera.stgm;

import android.app.Application;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GameApplication extends Application {
	public static Map<String, Boolean> downloading = new ConcurrentHashMap<String, Boolean>();
	public static String cacheDir;

	@Override
	public void onCreate() {
		super.onCreate();
		cacheDir = getCacheDir().getAbsolutePath();
	}
}
