package com.peldera.stgm;

import android.app.Application;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GameApplication extends Application {
	// Downloads in progress.
	public static Map<String, Boolean> k = new ConcurrentHashMap<String, Boolean>();
	// The image cache folder.
	public static String h;

	@Override
	public void onCreate() {
		super.onCreate();
		h = getCacheDir().getAbsolutePath();
	}
}
