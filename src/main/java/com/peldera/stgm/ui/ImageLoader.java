/*
 * Downloads one image over HTTP on a background thread and writes it to a file under
 * GameApplication.cacheDir. It then decodes that file and hands the result back through a Message
 * whose target is the owner's Handler. While it runs, a key derived from the file name sits in
 * GameApplication.downloading, so AsyncImageView starts no second download with the same key.
 */
package com.peldera.stgm.ui;

import android.graphics.BitmapFactory;
import android.os.Message;

import com.peldera.stgm.GameApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class ImageLoader implements Runnable {
	final AsyncImageView owner;
	private Message message;
	private String imgLocation;

	public ImageLoader(AsyncImageView owner, Message message, String imgLocation) {
		this.owner = owner;
		this.message = message;
		this.imgLocation = imgLocation;
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		InputStream is = null;
		FileOutputStream fos = null;
		// fileName stays empty when the location has no '/' past index 0, so all such locations
		// share one key and one file name.
		String fileName = "";
		try {
			int index = imgLocation.lastIndexOf('/');
			if (index > 0) {
				fileName = "img-" + imgLocation.substring(index + 1).hashCode();
			}
			// The key is "img-" plus the hash of fileName, the same key AsyncImageView checks
			// before starting a loader.
			GameApplication.downloading.put("img-" + fileName.hashCode(), true);
			conn = (HttpURLConnection) new URL(imgLocation).openConnection();
			is = conn.getInputStream();

			// The stream is copied to a file under GameApplication.cacheDir in 1024-byte chunks, then
			// decoded from that file rather than from the stream.
			fos = new FileOutputStream(GameApplication.cacheDir + File.separator + "img-" + fileName.hashCode());
			byte[] buffer = new byte[1024];
			int size = 0;
			while ((size = is.read(buffer)) != -1) {
				fos.write(buffer, 0, size);
			}
			fos.flush();
			fos.close();
			is.close();

			try {
				Result r = new Result(owner);
				r.bitmap = BitmapFactory.decodeFile(GameApplication.cacheDir + File.separator + "img-" + fileName.hashCode());
				// decodeFile returns null for an unreadable file, leaving r.bitmap null.
				r.location = fileName;
				message.obj = r;
			} catch (Exception e1) {
				e1.printStackTrace();
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
				if (is != null) {
					is.close();
				}
			} catch (Exception e) {
			}
			if (conn != null) {
				conn.disconnect();
			}
			// The message is sent even after a failure; its obj then stays null and the handler
			// ignores it. The key is removed only afterwards.
			message.getTarget().sendMessage(message);
			GameApplication.downloading.remove("img-" + fileName.hashCode());
		}
	}
}
