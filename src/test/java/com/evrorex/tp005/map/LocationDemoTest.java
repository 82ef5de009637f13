/*
 * Exercises the LocationDemo map screen under Robolectric by feeding GPS fixes through the shadow
 * LocationManager. The tests expect the first fix to center the map at zoom 15, later fixes to
 * move only the location marker until btn_new is clicked, location requests to end when the screen
 * is destroyed, map events to show toasts, and a "name" extra to fill a MyPoiOverlay with nearby
 * POIs.
 */
package com.evrorex.tp005.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.lorrirex.templte.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LocationDemoTest {
	private static MapView open(Intent intent) {
		// setup takes the activity through create, start and resume, so the screen is resumed
		// before any fix arrives.
		return Robolectric.buildActivity(LocationDemo.class, intent).setup().get().findViewById(R.id.bmapView);
	}

	private static LocationManager gps() {
		return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
	}

	/** The device reports a fix, a scan span after the last one. */
	private static void fix(double latitude, double longitude) {
		// Advancing the main looper's clock by one second before each fix keeps successive fixes a
		// second apart.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		// Stamped with the clock just advanced, so each fix is newer than the one before it.
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf(gps()).simulateLocation(location);
		// Runs the callbacks the fix posted to the main looper before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theFirstFixPansTheMapAndBtnNewArmsItAgain() {
		MapView map = open(null);
		fix(39.9087, 116.3975);
		// Latitude in micro-degrees: 39.9087 × 1,000,000 = 39908700.
		assertEquals(39908700, map.getMapCenter().getLatitudeE6());
		assertEquals(15, map.getZoomLevel(), 0);
		// The location overlay sits at index 0 and keeps the fix's longitude in degrees, compared
		// within 1e-9.
		assertEquals(116.3975, ((MyLocationOverlay) map.getOverlays().get(0)).getMyLocation().longitude, 1e-9);
		fix(31.23, 121.47);
		// The second fix at 31.23 leaves the center at 39908700, because only the first fix pans
		// the map.
		assertEquals(39908700, map.getMapCenter().getLatitudeE6());
		((Activity) map.getContext()).findViewById(R.id.btn_new).performClick();
		fix(31.23, 121.47);
		// After btn_new the next fix pans the map again: 31.23 × 1,000,000 = 31230000.
		assertEquals(31230000, map.getMapCenter().getLatitudeE6());
	}

	@Test
	public void leavingTheMapStopsItsLocationUpdates() {
		Robolectric.buildActivity(LocationDemo.class).setup().destroy();
		// destroy runs the full teardown, after which no request may remain registered for the gps
		// provider.
		assertEquals(0, shadowOf(gps()).getLocationRequests("gps").size());
	}

	@Test
	public void theMapsEventsReachMapViewListener() {
		MapView map = open(null);
		fix(39.9087, 116.3975);
		// The toast texts are compared whole, so any change in what the map's events report fails
		// this test.
		assertEquals("~~QQQQ~", ShadowToast.getTextOfLatestToast());
		map.performClick();
		assertEquals("~~~", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aNameShowsTheNearbyPoisAndPansToTheFirst() throws InterruptedException {
		MapView map = open(new Intent().putExtra("name", "王府井"));
		// Thread.sleep waits in real time, which work outside the main looper needs; the looper's
		// own clock does not move that work, so the idle afterwards runs what it posted.
		Thread.sleep(2500);
		fix(39.9087, 116.3975);
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		// Index 1, because the location overlay is added first at index 0.
		MyPoiOverlay pois = (MyPoiOverlay) map.getOverlays().get(1);
		assertEquals("王府井书店", pois.getPoi(0).name);
		assertEquals("王府井百货", pois.getPoi(1).name);
		// The map must be centered on the first POI, compared in micro-degrees.
		assertEquals(pois.getPoi(0).pt.getLatitudeE6(), map.getMapCenter().getLatitudeE6());
	}
}
