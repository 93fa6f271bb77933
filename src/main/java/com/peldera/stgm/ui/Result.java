/*
 * Carries a downloaded bitmap and its cache name to the owning view.
 */
package com.peldera.stgm.ui;

import android.graphics.Bitmap;

class Result {
	final AsyncImageView owner;
	Bitmap bitmap;
	String location;

	Result(AsyncImageView owner) {
		this.owner = owner;
	}
}
