/*
 * Drives the announcement list and detail screens under Robolectric, using the data served by the
 * SiteServer that Site points Constant.url at. Each test opens the list through Site.open, which
 * waits for the first answer. The tests then check the first page's rows, paging by scroll until
 * the data runs out, a row tap that leads to AnouncementDetail with that row's bean, and the back
 * control.
 */
package com.evrorex.tp005;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrorex.tp005.activity.AnouncementDetail;
import com.evrorex.tp005.activity.AnouncementList;
import com.evrorex.tp005.bean.AnouncementBean;
import com.lorrirex.templte.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AnouncementTest {
	/**
	 * Reads the bean behind a row, so the check covers the adapter's data rather than the drawn
	 * view.
	 */
	private static String title(ListView lv, int position) {
		return ((AnouncementBean) lv.getAdapter().getItem(position)).getTitle();
	}

	/**
	 * Acts out reaching the bottom: onScroll reports the last five rows as visible, the idle state
	 * change follows, and Site.await lets whatever request that starts finish.
	 */
	private static void scrollToEnd(AnouncementList list, ListView lv) {
		AbsListView.OnScrollListener listener = shadowOf(lv).getOnScrollListener();
		int count = lv.getAdapter().getCount();
		// first visible (count - 5) plus 5 visible rows equals count, so the last row is on
		// screen; with 20 rows the call is onScroll(lv, 15, 5, 20).
		listener.onScroll(lv, count - 5, 5, count);
		listener.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		Site.await(list);
	}

	@Test
	public void opensWithTheFirstPage() {
		ListView lv = Site.open(AnouncementList.class, null).findViewById(R.id.lv);
		assertEquals(20, lv.getAdapter().getCount());
		assertEquals("公告1", title(lv, 0));
		assertEquals("公告20", title(lv, 19));
	}

	@Test
	public void scrollingToTheEndAppendsTheNextPageUntilNoneIsLeft() {
		AnouncementList list = Site.open(AnouncementList.class, null);
		ListView lv = list.findViewById(R.id.lv);
		scrollToEnd(list, lv);
		// The data holds 21 announcements, so the second page adds a single row, and the selection
		// lands on index 20, the first new row.
		assertEquals(21, lv.getAdapter().getCount());
		assertEquals("公告21", title(lv, 20));
		assertEquals(20, lv.getSelectedItemPosition());
		// A further scroll finds nothing left: the count stays at 21 and the list reports it with
		// a toast.
		scrollToEnd(list, lv);
		assertEquals(21, lv.getAdapter().getCount());
		assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tappingARowOpensThatAnnouncement() {
		AnouncementList list = Site.open(AnouncementList.class, null);
		ListView lv = list.findViewById(R.id.lv);
		// Position 1 is the second row, so the detail screen must show 公告2 and 内容2.
		lv.performItemClick(null, 1, 1);
		Intent next = shadowOf(list).getNextStartedActivity();
		// Building AnouncementDetail from the captured intent checks that the row's bean arrives
		// through the extra.
		AnouncementDetail detail = Robolectric.buildActivity(AnouncementDetail.class, next).setup().get();
		assertEquals("公告2", ((TextView) detail.findViewById(R.id.title)).getText().toString());
		assertEquals("内容2", ((TextView) detail.findViewById(R.id.content)).getText().toString());
	}

	@Test
	public void backClosesTheScreen() {
		AnouncementList list = Site.open(AnouncementList.class, null);
		// Finds the back control by its text or content description 返回.
		Site.click(list, "返回");
		assertTrue(list.isFinishing());
	}
}
