/*
 * Opens the launcher list against the SiteServer that Site starts, waits for its first page, and
 * prints each row's title and time as the adapter draws them.
 */
package com.evrorex.tp005;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evrorex.tp005.activity.AnouncementList;
import com.lorrirex.templte.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start (README): the launcher screen against the server replacement; prints its rows. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() {
		ListView lv = Site.open(AnouncementList.class, null).findViewById(R.id.lv);
		for (int i = 0; i < lv.getCount(); i++) {
			// A null convertView makes the adapter inflate a fresh row for each position, so rows
			// outside the screen are printed too.
			View row = lv.getAdapter().getView(i, null, lv);
			System.out.println(((TextView) row.findViewById(R.id.title)).getText() + "  "
					+ ((TextView) row.findViewById(R.id.time)).getText());
		}
	}
}
