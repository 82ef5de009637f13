/*
 * Runs one GET on its own thread and reports back through the main looper. The constructor calls
 * onRequestStart on the caller's thread. run reads the whole body as UTF-8 only for status 200,
 * then posts onFinish with true and that body. Any other status, or an IOException, leads to
 * onFinish with false and an empty string.
 */
package com.evrorex.tp005.network;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** A GET to the site's API on its own thread, answered through Listener.onFinish on the main thread. */
public class HttpRequest extends Thread {
	public interface Listener {
		void onRequestStart(String action);

		void onFinish(boolean response, String jsonString, String action);
	}

	/**
	 * Bound to the main looper whichever thread builds the request, so onFinish runs on the thread
	 * where views may be touched.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final String url;
	private final String action;
	private final Listener listener;
	private boolean debug;

	HttpRequest(String url, String action, Listener listener) {
		this.url = url;
		this.action = action;
		this.listener = listener;
		listener.onRequestStart(action);
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	@Override
	public void run() {
		boolean ok = false;
		String body = "";
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			// Only 200 counts: a 404 or a 201, for example, leaves ok false and body empty, and
			// the error stream is not read.
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream in = connection.getInputStream();
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				// Copies 4096-byte chunks until read returns -1 at the end of the stream.
				for (int n; (n = in.read(buffer)) > 0;) {
					bytes.write(buffer, 0, n);
				}
				in.close();
				// Decoded as UTF-8 whatever charset the response declares.
				body = bytes.toString("UTF-8");
				ok = true;
			}
		} catch (IOException e) {
			// Only logged here; the listener learns of the failure through response false.
			Log.w("HttpRequest", url, e);
		}
		// Copied into final locals so the anonymous Runnable can capture them.
		final boolean response = ok;
		final String jsonString = body;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (debug) {
					Log.d("HttpRequest", url + " -> " + jsonString);
				}
				listener.onFinish(response, jsonString, action);
			}
		});
	}
}
