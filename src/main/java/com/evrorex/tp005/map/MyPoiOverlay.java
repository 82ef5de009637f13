package com.evrorex.tp005.map;

import android.app.Activity;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PoiOverlay;
import com.baidu.mapapi.search.MKSearch;

/**
 * The POIs of a search on the map; a tapped POI asks the search for its details.
 */
public class MyPoiOverlay extends PoiOverlay {
	private final MKSearch mSearch;

	public MyPoiOverlay(Activity activity, MapView mapView, MKSearch search) {
		super(activity, mapView);
		mSearch = search;
	}

	@Override
	protected boolean onTap(int index) {
		// super keeps the overlay's own tap handling; returning true then marks the tap as
		// consumed.
		super.onTap(index);
		mSearch.poiDetailSearch(getPoi(index).uid);
		return true;
	}
}
