/*
 * Tests AsyncImageView against a local HTTP server that counts requests and serves PNGs whose
 * width shows which file was asked for. A first load downloads the image and leaves a cache file,
 * and a second URL downloads again. A later load of the first URL is served from the cache with no
 * new request. A null location, a reload after the cache file is deleted, and a URL with no scheme
 * are each expected to send no request or show no image.
 */
package com.peldera.stgm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.peldera.stgm.GameApplication;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class AsyncImageViewTest {
	/**
	 * Polls up to 100 times at 50 ms (about 5 s) until the drawable is set and the shared download
	 * map is empty. Each round idles the main looper so the message that the loader thread sends
	 * to the handler gets delivered.
	 */
	private static AsyncImageView show(Context context, String location) throws InterruptedException {
		AsyncImageView view = new AsyncImageView(context);
		view.setImageUrl(context, location);
		for (int i = 0; i < 100 && (view.getDrawable() == null || !GameApplication.downloading.isEmpty()); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return view;
	}

	@Test
	public void showsTheImageFromTheCacheOrADownload() throws Exception {
		final AtomicInteger requests = new AtomicInteger();
		// Port 0 lets the OS choose a free port, which the URL later reads back through
		// getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				requests.incrementAndGet();
				// a.png is served 8 pixels wide and any other path 12, so the width tells which
				// download reached the view.
				int width = exchange.getRequestURI().getPath().endsWith("a.png") ? 8 : 12;
				ByteArrayOutputStream png = new ByteArrayOutputStream();
				ImageIO.write(new BufferedImage(width, 5, BufferedImage.TYPE_INT_RGB), "png", png);
				exchange.sendResponseHeaders(200, png.size());
				exchange.getResponseBody().write(png.toByteArray());
				exchange.close();
			}
		});
		server.start();
		try {
			Context context = RuntimeEnvironment.getApplication();
			String a = "http://127.0.0.1:" + server.getAddress().getPort() + "/img/a.png";
			assertEquals(8, show(context, a).getDrawable().getIntrinsicWidth());
			assertEquals(1, requests.get());
			// The name is hashed twice: ImageLoader forms "img-" plus the hash of the last path
			// segment, then writes the file as "img-" plus the hash of that string.
			File cached = new File(GameApplication.cacheDir, "img-" + ("img-" + "a.png".hashCode()).hashCode());
			assertTrue(cached.exists());
			assertTrue(GameApplication.downloading.isEmpty());
			assertEquals(12, show(context, a.replace("a.png", "b.png")).getDrawable().getIntrinsicWidth());

			AsyncImageView fromCache = show(context, a);
			assertEquals(8, fromCache.getDrawable().getIntrinsicWidth());
			// The count is still 2, one request each for a and b, so this load came from the cache
			// file.
			assertEquals(2, requests.get());
			cached.delete();
			fromCache.setImageUrl(context, a);
			AsyncImageView none = new AsyncImageView(context);
			none.setImageUrl(context, null);
			// Waits for any stray download, since neither this reload after deleting the cache
			// file nor a null location is expected to make a request.
			Thread.sleep(500);
			assertEquals(2, requests.get());
			assertNull(none.getDrawable());
			// "bad/c.png" cannot form a URL, so show runs all 100 rounds and the drawable stays
			// null.
			assertNull(show(context, "bad/c.png").getDrawable());
		} finally {
			server.stop(0);
		}
	}
}
