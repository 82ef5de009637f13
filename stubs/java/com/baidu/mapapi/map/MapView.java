// Stand-in for the Baidu map SDK's MapView (a renderer, not rebuilt): a plain View with overlays
// and a listener; a click reports onClickMapPoi(null), as there are no base-map POIs.
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
	private final MapController controller = new MapController(this);
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	MKMapViewListener listener;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (controller.clickable && listener != null) {
					listener.onClickMapPoi(null);
				}
			}
		});
	}

	public MapController getController() { return controller; }

	public void regMapViewListener(BMapManager manager, MKMapViewListener listener) {
		this.listener = listener;
	}

	public List<Overlay> getOverlays() { return overlays; }

	public GeoPoint getMapCenter() { return controller.center; }

	public float getZoomLevel() { return controller.zoom; }

	public void refresh() { invalidate(); }

	/**
	 * Empty here; the SDK's MapView pauses and resumes its map rendering.
	 */
	public void onPause() { }

	public void onResume() { }

	public void onSaveInstanceState(Bundle outState) { }

	public void onRestoreInstanceState(Bundle savedInstanceState) { }

	public void destroy() {
		overlays.clear();
	}
}
