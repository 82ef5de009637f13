/*
 * Resolves resource ids by name and type through Resources.getIdentifier against the app's
 * package, and keeps one shared instance bound to the application context. getInstance replaces
 * that instance when it is given a different application context. A name with no match gives 0,
 * which callers pass on unchanged.
 */
package com.evrorex.tp005;

import android.content.Context;

/**
 * Looks the app's resources up by name, so the screens use no R class.
 */
public class MCResource {
	private static MCResource instance;
	private final Context context;

	private MCResource(Context context) {
		this.context = context;
	}

	public static MCResource getInstance(Context context) {
		Context app = context.getApplicationContext();
		if (instance == null || instance.context != app) {
			instance = new MCResource(app);
		}
		return instance;
	}

	public int getLayoutId(String name) {
		return getId(name, "layout");
	}

	public int getViewId(String name) {
		return getId(name, "id");
	}

	public int getDrawableId(String name) {
		return getId(name, "drawable");
	}

	private int getId(String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
