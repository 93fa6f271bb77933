package com.peldera.stgm.f;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.peldera.stgm.GameApplication;

import java.io.File;

public class ImageCache {
	// Reads the image that ImageLoader cached for this name; null when there is none.
	public static Bitmap read(String name) {
		File file = new File(GameApplication.cacheDir + File.separator + "img-" + name.hashCode());
		if (!file.exists()) {
			return null;
		}
		return BitmapFactory.decodeFile(file.getPath());
	}
}
