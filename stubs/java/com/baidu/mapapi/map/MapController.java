// Stand-in for the Baidu map SDK's map controller: keeps the centre and zoom of its MapView.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	private final MapView mapView;
	GeoPoint center = new GeoPoint(0, 0);
	int zoom = 12;
	boolean clickable;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public int setZoom(int zoom) {
		this.zoom = zoom;
		return zoom;
	}

	public void enableClick(boolean clickable) {
		this.clickable = clickable;
	}

	public void animateTo(GeoPoint point) {
		center = point;
		if (mapView.listener != null) {
			mapView.listener.onMapMoveFinish();
		}
	}
}
