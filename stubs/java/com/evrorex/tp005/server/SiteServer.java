// Replacement for the app's site server (GET /<action>?<form>) over stubs/data.json, on the JDK's
// HTTP server: pages announcements, finds articles, lists and keeps comments.
package com.evrorex.tp005.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class SiteServer {
	private final JSONObject data;
	private final HttpServer server;

	public SiteServer(String dataFile) throws IOException {
		data = JSON.parseObject(Files.readString(Paths.get(dataFile)));
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** What the app's Constant.url is set to. */
	public String address() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	private void handle(HttpExchange exchange) throws IOException {
		JSONObject form = new JSONObject();
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] nv = pair.split("=", 2);
			form.put(nv[0], URLDecoder.decode(nv[1], StandardCharsets.UTF_8));
		}
		Object answer = answer(exchange.getRequestURI().getPath().substring(1), form);
		byte[] body = JSON.toJSONBytes(answer);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private synchronized Object answer(String action, JSONObject form) {
		JSONObject comments = data.getJSONObject("comments");
		JSONArray list = comments.getJSONArray(form.getString("commentid"));
		switch (action) {
		case "notice_list":
			JSONArray notices = data.getJSONArray("notice");
			int size = form.getIntValue("pagesize");
			int from = Math.min((form.getIntValue("page") - 1) * size, notices.size());
			return notices.subList(from, Math.min(from + size, notices.size()));
		case "article_show":
			for (Object article : data.getJSONArray("articles")) {
				JSONObject a = (JSONObject) article;
				if (a.get("id").equals(form.get("id")) && a.get("modelid").equals(form.get("modelid"))) {
					return a;
				}
			}
			return null;
		case "comment_list":
			return list == null ? new JSONArray() : list;
		case "comment_add":
			if (list == null) {
				comments.put(form.getString("commentid"), list = new JSONArray());
			}
			list.add(form);
			return form;
		default:
			return null;
		}
	}
}
