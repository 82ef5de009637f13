/*
 * Checks the article, product and comment screens against the data that Site's server answers.
 * open builds a CommonListBean with the given id and modelid, the fixed description 描述 and price
 * 99, puts it under the extra key the screen expects, and waits for the first answer. The
 * assertions expect item 1 to have a thumbnail and page, item 2 to have no thumbnail, item 9 to
 * have no details, and comment thread c-1 to hold 期待新品 while c-2 starts empty.
 */
package com.evrorex.tp005;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evrorex.tp005.activity.CommentAcytivity;
import com.evrorex.tp005.activity.CommonDetailsActivity;
import com.evrorex.tp005.activity.NewsActivity;
import com.evrorex.tp005.bean.ClassBean;
import com.evrorex.tp005.bean.CommonListBean;
import com.lorrirex.templte.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {
	/**
	 * The bound on BaseActivity lets Site.open wait on is_requesting; the extra key is
	 * "CommonListBean" for articles and "news" for products.
	 */
	private static <T extends BaseActivity> T open(Class<T> screen, String extra, String id, String modelid) {
		CommonListBean item = new CommonListBean();
		item.setId(id);
		item.setModelid(modelid);
		item.setDescription("描述");
		// The product screen shows this value as ￥99.
		item.setJg("99");
		return Site.open(screen, new Intent().putExtra(extra, item));
	}

	private static CommonDetailsActivity article(String id) {
		return open(CommonDetailsActivity.class, "CommonListBean", id, "1");
	}

	private static ListView menu(NewsActivity news) {
		// Clicking detail_right pops up a window whose content is the menu ListView; the
		// application shadow returns the popup just opened.
		news.findViewById(R.id.detail_right).performClick();
		return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	private static void assertOpensComments(BaseActivity screen) {
		// The bean built by open carries only id and modelid, so commentid c-1 and catid 6 must
		// come from the server's details answer for item 1.
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(CommentAcytivity.class.getName(), next.getComponent().getClassName());
		assertEquals("c-1", next.getStringExtra("commentid"));
		assertEquals("6", next.getStringExtra("catid"));
		assertEquals("1", next.getStringExtra("id"));
	}

	@Test
	public void articleShowsItsTitleThumbnailAndPage() {
		CommonDetailsActivity a = article("1");
		assertEquals("新品发布", ((TextView) a.findViewById(R.id.title_tv)).getText().toString());
		assertEquals(View.VISIBLE, a.findViewById(R.id.imgv).getVisibility());
		// The page URL also comes from the server's answer; the bean holds no URL.
		assertEquals("http://localhost/1.html", shadowOf((WebView) a.findViewById(R.id.content)).getLastLoadedUrl());
		// Item 2 removes the thumbnail from the layout (GONE, not INVISIBLE).
		assertEquals(View.GONE, article("2").findViewById(R.id.imgv).getVisibility());
	}

	@Test
	public void collectingAnArticleTwiceSaysItIsCollectedAlready() {
		// The same article is collected twice, and the second click must give the
		// already-collected toast, which matches AddToCollection returning -1 for an id that is
		// already stored.
		View collect = article("1").findViewById(R.id.ivTitleBtnRigh);
		collect.performClick();
		assertEquals("加入成功", ShadowToast.getTextOfLatestToast());
		collect.performClick();
		assertEquals("您已经收藏过 了", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void articleSharesItsTitleDescriptionAndLink() {
		CommonDetailsActivity a = article("1");
		Site.click(a, "分享");
		// Expected text: the title 新品发布 from the server, ": ", the bean's description 描述, the page
		// URL, then " -- 来自: " and Constant.appName TP005.
		assertEquals("新品发布: 描述http://localhost/1.html -- 来自: TP005", Site.shared(a));
	}

	@Test
	public void articleOpensItsComments() {
		CommonDetailsActivity a = article("1");
		Site.click(a, "评论");
		assertOpensComments(a);
	}

	@Test
	public void productShowsItsPageAndPriceAndGoesIntoTheCart() {
		// Item 3 with modelid 35 is expected to show the price row and the cart button.
		NewsActivity n = open(NewsActivity.class, "news", "3", "35");
		assertEquals("http://localhost/3.html", shadowOf((WebView) n.findViewById(R.id.wv_detail)).getLastLoadedUrl());
		assertEquals(View.VISIBLE, n.findViewById(R.id.linear_layout).getVisibility());
		assertEquals("￥99", ((TextView) n.findViewById(R.id.price_tv)).getText().toString());
		n.findViewById(R.id.add_shopping_car_bt).performClick();
		assertEquals("成功加入购物车", ShadowToast.getTextOfLatestToast());
		// ShopcarBean keeps num as a string, so the stored JSON holds "num":"1" with the quotes.
		assertTrue(n.getSharedPreferences("shopcar", Context.MODE_PRIVATE).getString("3", "").contains("\"num\":\"1\""));
	}

	@Test
	public void withoutDetailsNewsSaysSoAndArticlesShare() {
		// A NewsActivity started with no intent has no item, and its menu entry 1 must still
		// answer with a toast only.
		menu(Robolectric.buildActivity(NewsActivity.class).setup().get()).performItemClick(null, 1, 1);
		assertEquals("暂无详情", ShadowToast.getTextOfLatestToast());
		// Clears the earlier toast so the next check cannot pass on that toast's text.
		ShadowToast.reset();
		// Item 9 has no details, so the comments entry gives the same toast instead of opening a
		// screen.
		menu(open(NewsActivity.class, "news", "9", "1")).performItemClick(null, 0, 0);
		assertEquals("暂无详情", ShadowToast.getTextOfLatestToast());
		CommonDetailsActivity a = article("9");
		Site.click(a, "分享");
		// Site.shared would throw if no chooser had started, so for article 9 a chooser still
		// opens, but its inner intent carries no text.
		assertEquals(null, Site.shared(a));
	}

	@Test
	public void newsMenuOpensCommentsCollectsAndShares() {
		NewsActivity n = open(NewsActivity.class, "news", "1", "1");
		ListView menu = menu(n);
		// The menu order the test relies on: 0 comments, 1 collect, 2 share.
		assertEquals("评论", ((ClassBean) menu.getAdapter().getItem(0)).getCatname());
		menu.performItemClick(null, 0, 0);
		assertOpensComments(n);
		// menu(n) clicks detail_right again and takes the newest popup before each tap.
		menu(n).performItemClick(null, 1, 1);
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		// The item is stored under key "1" in the "collection" preferences, the file
		// AddToCollection writes.
		assertTrue(n.getSharedPreferences("collection", Context.MODE_PRIVATE).contains("1"));
		menu(n).performItemClick(null, 2, 2);
		assertEquals("新品发布: 描述http://localhost/1.html -- 来自: TP005", Site.shared(n));
	}

	@Test
	public void newsShareButtonSharesTheProduct() {
		NewsActivity n = open(NewsActivity.class, "news", "3", "35");
		Site.click(n, "分享");
		// The title 保温杯 comes from the server's answer for item 3; the description and the link
		// are built as for articles.
		assertEquals("保温杯: 描述http://localhost/3.html -- 来自: TP005", Site.shared(n));
	}

	/**
	 * catid and id stay fixed; only the comment thread changes between calls.
	 */
	private static CommentAcytivity comments(String commentid) {
		return Site.open(CommentAcytivity.class, new Intent().putExtra("commentid", commentid)
				.putExtra("catid", "6").putExtra("id", "1"));
	}

	@Test
	public void listsTheCommentsAndSendsANewOne() {
		CommentAcytivity c = comments("c-2");
		ListView lv = c.findViewById(R.id.lv);
		// Thread c-2 starts empty, so the comment sent below becomes row 0.
		assertEquals(0, lv.getAdapter().getCount());
		((EditText) c.findViewById(R.id.content_et)).setText("第一条");
		c.findViewById(R.id.send_bt).performClick();
		// The click starts comment_add; await runs the onFinish it posts.
		Site.await(c);
		assertEquals("第一条", lv.getAdapter().getItem(0));
		assertEquals("", ((EditText) c.findViewById(R.id.content_et)).getText().toString());
		// A new screen on c-2 lists the comment as well, so the server kept it and not only the
		// first screen's adapter.
		assertEquals("第一条", comments("c-2").<ListView>findViewById(R.id.lv).getAdapter().getItem(0));
		assertEquals("期待新品", comments("c-1").<ListView>findViewById(R.id.lv).getAdapter().getItem(0));
	}

	@Test
	public void anEmptyTextIsNotSent() {
		CommentAcytivity c = comments("c-1");
		((EditText) c.findViewById(R.id.content_et)).setText("  ");
		c.findViewById(R.id.send_bt).performClick();
		// The check on empty text returns before HttpFactory builds a request, and building one
		// would set this flag.
		assertFalse(c.is_requesting);
		assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
	}
}
