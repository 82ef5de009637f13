/*
 * Stores the running Application in a static field in onCreate, so getInstance returns null before
 * that. It also holds the map manager that map screens share. MyGeneralListener logs each
 * permission-state code the map SDK reports.
 */
package com.evrorex.tp005;

import android.app.Application;
import android.util.Log;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;

public class IApplication extends Application {
	private static IApplication instance;
	/** Created by the first map screen, then shared. */
	public BMapManager mBMapManager = null;

	public static IApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static class MyGeneralListener implements MKGeneralListener {
		@Override
		public void onGetPermissionState(int iError) {
			Log.e("IApplication", "百度地图授权失败，错误码：" + iError);
		}
	}
}
