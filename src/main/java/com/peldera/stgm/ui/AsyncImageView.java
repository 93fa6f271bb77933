/*
 * Shows an image given by its location, reading it from ImageCache first or otherwise starting an
 * ImageLoader on a new thread. The view remembers the location of the bitmap it shows, so a repeat
 * request for that location returns at once. GameApplication.downloading holds keys of downloads
 * in progress, which ImageLoader adds and removes.
 */
package com.peldera.stgm.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.peldera.stgm.GameApplication;
import com.peldera.stgm.f.ImageCache;

public class AsyncImageView extends ImageView {
	private String url = null;

	public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AsyncImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AsyncImageView(Context context) {
		super(context);
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		// Clearing url makes a later setImageUrl load again, even for the same location.
		url = null;
		super.setImageBitmap(bitmap);
	}

	public void setImageBitmap(Bitmap bitmap, String url) {
		setImageBitmap(bitmap);
		this.url = url;
	}

	public void setImageUrl(Context context, String imgLocation) {
		if (url != null && url.equals(imgLocation)) {
			return;
		}
		if (imgLocation != null) {
			// The name hashes the text after the last '/', so "a/b.png" uses the hash of "b.png";
			// with no '/' past index 0, the whole location is hashed.
			String imgFile = "img-" + imgLocation.hashCode();
			int index = imgLocation.lastIndexOf('/');
			if (index > 0) {
				imgFile = "img-" + imgLocation.substring(index + 1).hashCode();
			}
			Bitmap bitmap = null;
			try {
				bitmap = ImageCache.read(imgFile);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (null != bitmap) {
				setImageBitmap(bitmap, imgLocation);
			} else if (!GameApplication.downloading.containsKey("img-" + imgFile.hashCode())) {
				// No cached copy and no download in progress: fetch it in the background
				Handler handler = new Handler() {
					@Override
					public void handleMessage(Message message) {
						switch (message.what) {
						case 0:
							Result r = (Result) message.obj;
							if (r != null) {
								setImageBitmap(r.bitmap);
							}
							break;
						}
						super.handleMessage(message);
					}
				};
				Message message = handler.obtainMessage();
				new Thread(new ImageLoader(this, message, imgLocation)).start();
			}
		}
	}

}
