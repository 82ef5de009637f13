// Stand-in for the Baidu location SDK's client (a device service): it hands on to Android's
// LocationManager (GPS) and delivers each fix as a BDLocation on the main thread.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final LocationManager manager;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;
	private final LocationListener gps = location -> {
		for (BDLocationListener l : listeners) {
			l.onReceiveLocation(new BDLocation(location));
		}
	};

	public LocationClient(Context context) {
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.scanSpan, 0, gps, Looper.getMainLooper());
		started = true;
	}

	public void stop() {
		manager.removeUpdates(gps);
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	/** Delivers the last fix, if there is one. */
	public int requestLocation() {
		Location last = last();
		if (last != null) {
			handler.post(() -> gps.onLocationChanged(last));
		}
		return last == null ? 1 : 0;
	}

	/** Hands the last fix, or null, to onReceivePoi. */
	public int requestPoi() {
		Location last = last();
		handler.post(() -> {
			for (BDLocationListener l : listeners) {
				l.onReceivePoi(last == null ? null : new BDLocation(last));
			}
		});
		return 0;
	}

	private Location last() {
		return manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
	}
}
