// Replacement for Baidu's POI search server: searches stubs/pois.json (uid, name, lat, lng) and
// answers on the main thread, as the SDK does.
package com.baidu.mapapi.search;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

/**
 * Each search rereads the file from the working directory and keeps POIs whose name contains the
 * key and which lie within the radius by straight-line distance; an unreadable file throws
 * IllegalStateException rather than reaching the listener.
 */
public class MKSearch {
	public static final int ERROR_RESULT_NOT_FOUND = 100;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private MKSearchListener listener;

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		return true;
	}

	/** The POIs whose name holds key, within radius metres of pt. */
	public int poiSearchNearBy(String key, GeoPoint pt, int radius) {
		ArrayList<MKPoiInfo> found = new ArrayList<MKPoiInfo>();
		float[] metres = new float[1];
		for (MKPoiInfo info : pois()) {
			Location.distanceBetween(pt.getLatitudeE6() / 1e6, pt.getLongitudeE6() / 1e6,
					info.pt.getLatitudeE6() / 1e6, info.pt.getLongitudeE6() / 1e6, metres);
			if (info.name.contains(key) && metres[0] <= radius) {
				found.add(info);
			}
		}
		boolean none = found.isEmpty();
		handler.post(() -> listener.onGetPoiResult(none ? null : new MKPoiResult(found), 0,
				none ? ERROR_RESULT_NOT_FOUND : 0));
		return 0;
	}

	public int poiDetailSearch(String uid) {
		boolean known = pois().stream().anyMatch(info -> info.uid.equals(uid));
		handler.post(() -> listener.onGetPoiDetailSearchResult(0, known ? 0 : ERROR_RESULT_NOT_FOUND));
		return 0;
	}

	private static ArrayList<MKPoiInfo> pois() {
		ArrayList<MKPoiInfo> pois = new ArrayList<MKPoiInfo>();
		try {
			for (Object o : JSON.parseArray(Files.readString(Paths.get("stubs/pois.json")))) {
				JSONObject poi = (JSONObject) o;
				MKPoiInfo info = new MKPoiInfo();
				info.uid = poi.getString("uid");
				info.name = poi.getString("name");
				info.pt = new GeoPoint((int) (poi.getDoubleValue("lat") * 1e6), (int) (poi.getDoubleValue("lng") * 1e6));
				pois.add(info);
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return pois;
	}
}
