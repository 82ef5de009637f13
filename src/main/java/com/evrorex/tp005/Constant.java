package com.evrorex.tp005;

public class Constant {
	public static final String appName = "TP005";
	/**
	 * The site's API: every request is a form POST to url + action. The one setting that points
	 * the app at a server; tests and the start set it to the server replacement in stubs/.
	 */
	public static String url = "http://localhost:8080/api/";
}
