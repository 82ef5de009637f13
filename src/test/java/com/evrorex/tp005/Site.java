package com.evrorex.tp005;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.evrorex.tp005.server.SiteServer;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.ArrayList;

/** Test support: the app pointed at the server replacement from stubs/, and its screens run. */
public final class Site {
	static {
		try {
			Constant.url = new SiteServer("stubs/data.json").address();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Opens the screen as the app does and waits for its first request to be answered. */
	public static <T extends BaseActivity> T open(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		await(activity);
		return activity;
	}

	/** Waits while the screen's request runs, then runs what it posted to the main thread. */
	public static void await(BaseActivity activity) {
		long end = System.currentTimeMillis() + 10000;
		do {
			shadowOf(Looper.getMainLooper()).idle();
		} while (activity.is_requesting && System.currentTimeMillis() < end && pause());
	}

	private static boolean pause() {
		try {
			Thread.sleep(5);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return true;
	}

	/** Clicks the view that shows this text or has it as its description. */
	public static void click(Activity activity, String label) {
		ArrayList<View> found = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(found, label,
				View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		found.get(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
