// Replacement for Baidu's POI search server: searches the POIs of stubs/pois.json (name, uid,
// lat, lng in degrees) and answers on the main thread, as the SDK does.
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

public class MKSearch {
	/** Baidu's error code for a search that found nothing. */
	public static final int ERROR_RESULT_NOT_FOUND = 100;
	static final String DATA = "stubs/pois.json";
	private final Handler handler = new Handler(Looper.getMainLooper());
	private MKSearchListener listener;

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		return true;
	}

	/** POIs whose name holds key and which lie within radius metres of pt. */
	public int poiSearchNearBy(String key, GeoPoint pt, int radius) {
		final ArrayList<MKPoiInfo> found = new ArrayList<MKPoiInfo>();
		for (MKPoiInfo info : load()) {
			if (info.name.contains(key) && distance(pt, info.pt) <= radius) {
				found.add(info);
			}
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (found.isEmpty()) {
					listener.onGetPoiResult(null, 0, ERROR_RESULT_NOT_FOUND);
				} else {
					listener.onGetPoiResult(new MKPoiResult(found), 0, 0);
				}
			}
		});
		return 0;
	}

	public int poiDetailSearch(String uid) {
		int error = ERROR_RESULT_NOT_FOUND;
		for (MKPoiInfo info : load()) {
			if (info.uid.equals(uid)) {
				error = 0;
			}
		}
		final int result = error;
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetPoiDetailSearchResult(0, result);
			}
		});
		return 0;
	}

	private static ArrayList<MKPoiInfo> load() {
		ArrayList<MKPoiInfo> pois = new ArrayList<MKPoiInfo>();
		try {
			JSONArray all = new JSONArray(new String(Files.readAllBytes(Paths.get(DATA)), "UTF-8"));
			for (int i = 0; i < all.length(); i++) {
				JSONObject o = all.getJSONObject(i);
				MKPoiInfo info = new MKPoiInfo();
				info.uid = o.getString("uid");
				info.name = o.getString("name");
				info.pt = new GeoPoint((int) (o.getDouble("lat") * 1e6), (int) (o.getDouble("lng") * 1e6));
				pois.add(info);
			}
		} catch (Exception e) {
			throw new IllegalStateException("cannot read " + DATA, e);
		}
		return pois;
	}

	/** Great-circle distance in metres. */
	static double distance(GeoPoint a, GeoPoint b) {
		double lat1 = Math.toRadians(a.getLatitudeE6() / 1e6);
		double lat2 = Math.toRadians(b.getLatitudeE6() / 1e6);
		double dLat = lat2 - lat1;
		double dLng = Math.toRadians((b.getLongitudeE6() - a.getLongitudeE6()) / 1e6);
		double h = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}
}
