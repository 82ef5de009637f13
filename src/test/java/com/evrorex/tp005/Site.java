package com.evrorex.tp005;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.evrorex.tp005.server.SiteServer;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.concurrent.locks.LockSupport;

/** The app pointed at the server replacement from stubs/, and its screens run as a user runs them. */
public final class Site {
	static {
		try {
			// Runs when Site is first used, before any screen requests, so every test talks to the
			// stub server.
			Constant.url = new SiteServer("stubs/data.json").address();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Opens the screen and waits for its first request to be answered. */
	public static <T extends BaseActivity> T open(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		await(activity);
		return activity;
	}

	/** Waits while the screen's request runs, running what it posts to the main thread. */
	public static void await(BaseActivity activity) {
		// At most 2000 waits of 5ms, about 10s. Past that it returns, and the test's assertions
		// decide.
		for (int i = 0; i < 2000; i++) {
			// Idling runs the answers HttpRequest has posted, which clears is_requesting.
			shadowOf(Looper.getMainLooper()).idle();
			if (!activity.is_requesting) {
				return;
			}
			LockSupport.parkNanos(5000000);
		}
	}

	/** Clicks the view that shows this text or has it as its description. */
	public static void click(Activity activity, String label) {
		ArrayList<View> found = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(found, label,
				View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		// Throws when no view matches the label.
		found.get(0).performClick();
	}

	/** The text the screen last handed to Android's share. */
	public static String shared(Activity activity) {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		return chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
	}
}
