// Replacement for the app's site server (its API), on the JDK's HTTP server. It serves
// stubs/data.json: announcements by page ("notice_list"), an article by id and modelid
// ("article_show"), an article's comments ("comment_list") and keeps the posted ones in memory
// ("comment_add"). Each request is a form POST to <address>/<action>.
package com.evrorex.tp005.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class SiteServer {
	private final JSONObject data;
	private final HttpServer server;

	/** Starts on a free loopback port with the data in the given file. */
	public SiteServer(String dataFile) throws IOException {
		data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** The address the app's Constant.url is set to. */
	public String address() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String action = exchange.getRequestURI().getPath().substring(1);
		Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		Object answer = answer(action, form);
		byte[] body = JSON.toJSONString(answer == null ? new JSONObject() : answer).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private synchronized Object answer(String action, Map<String, String> form) {
		switch (action) {
		case "notice_list":
			JSONArray notices = data.getJSONArray("notice");
			int size = Integer.parseInt(form.get("pagesize"));
			int from = Math.min((Integer.parseInt(form.get("page")) - 1) * size, notices.size());
			return notices.subList(from, Math.min(from + size, notices.size()));
		case "article_show":
			for (Object o : data.getJSONArray("articles")) {
				JSONObject article = (JSONObject) o;
				if (article.getString("id").equals(form.get("id"))
						&& article.getString("modelid").equals(form.get("modelid"))) {
					return article;
				}
			}
			return null;
		case "comment_list":
			JSONArray list = data.getJSONObject("comments").getJSONArray(form.get("commentid"));
			return list == null ? new JSONArray() : list;
		case "comment_add":
			JSONObject comment = new JSONObject(new HashMap<String, Object>(form));
			JSONObject comments = data.getJSONObject("comments");
			if (!comments.containsKey(form.get("commentid"))) {
				comments.put(form.get("commentid"), new JSONArray());
			}
			comments.getJSONArray(form.get("commentid")).add(comment);
			return comment;
		default:
			return null;
		}
	}

	private static Map<String, String> parse(String body) {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}
}
