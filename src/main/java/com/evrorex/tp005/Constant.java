package com.evrorex.tp005;

/**
 * url must end with '/', since each action is appended directly.
 */
public class Constant {
	public static final String appName = "TP005";
	/** The site's API, requested as url + action; tests and the start point it at stubs/. */
	public static String url = "http://localhost:8080/api/";
}
