/*
 * Builds GET URLs for the site's API and starts one HttpRequest per call. Each public method names
 * its query parameters and hands them to send as alternating name/value pairs. send puts ? before
 * the first pair and & before the others, URL-encodes each value as UTF-8, and turns a null value
 * into an empty one. The listener receives onRequestStart inside the HttpRequest constructor,
 * before the thread starts.
 */
package com.evrorex.tp005.network;

import android.content.Context;

import com.evrorex.tp005.Constant;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Starts the requests to the site's API, Constant.url + action; each answers onFinish(ok, body, tag). */
public class HttpFactory {
	public static HttpRequest getAnouncement(Context context, HttpRequest.Listener listener,
			String action, String catid, String page, String pagesize, String tag) {
		return send(listener, action, tag, "catid", catid, "page", page, "pagesize", pagesize);
	}

	public static HttpRequest getListDetails(Context context, HttpRequest.Listener listener,
			String action, String id, String modelid, String tag) {
		return send(listener, action, tag, "id", id, "modelid", modelid);
	}

	public static HttpRequest getComments(Context context, HttpRequest.Listener listener,
			String action, String commentid, String tag) {
		return send(listener, action, tag, "commentid", commentid);
	}

	public static HttpRequest sendComment(Context context, HttpRequest.Listener listener,
			String action, String commentid, String catid, String id, String content, String tag) {
		return send(listener, action, tag, "commentid", commentid, "catid", catid, "id", id,
				"content", content);
	}

	/** names and values alternate in pairs. */
	private static HttpRequest send(HttpRequest.Listener listener, String action, String tag,
			String... pairs) {
		// Constant.url is read on every call, so a new value, such as the one the tests set,
		// applies to every request started afterwards.
		StringBuilder url = new StringBuilder(Constant.url).append(action);
		try {
			// Steps two at a time over name and value; an odd count would make pairs[i + 1] throw
			// ArrayIndexOutOfBoundsException.
			for (int i = 0; i < pairs.length; i += 2) {
				// Names are appended as they are and only values are encoded. For example,
				// comment_list with commentid c-1 gives Constant.url +
				// "comment_list?commentid=c-1", and a space in a value becomes +, because
				// URLEncoder uses form encoding.
				url.append(i == 0 ? '?' : '&').append(pairs[i]).append('=')
						.append(URLEncoder.encode(pairs[i + 1] == null ? "" : pairs[i + 1], "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			// The Java platform must support UTF-8, so this branch does not run in practice.
			throw new IllegalStateException(e);
		}
		HttpRequest request = new HttpRequest(url.toString(), tag, listener);
		// Started before it is returned, yet a setDebug call made right afterwards on the main
		// thread still takes effect, because debug is read only inside the runnable posted back to
		// the main thread.
		request.start();
		return request;
	}
}
