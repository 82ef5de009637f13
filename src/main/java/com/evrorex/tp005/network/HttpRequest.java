package com.evrorex.tp005.network;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One request to the site's API: a form POST on its own thread, answered through
 * Listener.onFinish on the main thread.
 */
public class HttpRequest extends Thread {
	public interface Listener {
		void onRequestStart(String action);

		void onFinish(boolean response, String jsonString, String action);
	}

	private static final String TAG = "HttpRequest";
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final String url;
	private final String params;
	private final String action;
	private final Listener listener;
	private boolean debug;

	HttpRequest(String url, String params, String action, Listener listener) {
		this.url = url;
		this.params = params;
		this.action = action;
		this.listener = listener;
		listener.onRequestStart(action);
	}

	/** Logs the request's answer. */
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
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(params.getBytes("UTF-8"));
			out.close();
			ok = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
			body = read(ok ? connection.getInputStream() : connection.getErrorStream());
		} catch (IOException e) {
			Log.w(TAG, url + " failed", e);
		}
		final boolean response = ok;
		final String jsonString = body;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (debug) {
					Log.d(TAG, url + "?" + params + " -> " + jsonString);
				}
				listener.onFinish(response, jsonString, action);
			}
		});
	}

	private static String read(InputStream in) throws IOException {
		if (in == null) {
			return "";
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		return bytes.toString("UTF-8");
	}
}
