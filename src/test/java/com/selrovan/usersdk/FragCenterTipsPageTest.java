package com.selrovan.usersdk;

import static com.selrovan.usersdk.Center.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.fentenix.pay.InFlight;
import com.selrovan.model.Tip;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragCenterTipsPageTest {
	@Rule
	public final TestRule inFlight = InFlight.rule();

	@Test
	public void categoriesThenItemsThenDetailThenBack() {
		final YYHAccountCenter c = open("tips", 2);
		final FragCenterTipsPage p = c.tipsPage;
		// Wait for both the tip list and the category grid.
		until(() -> p.tips != null && p.categoryGrid.getAdapter() != null);
		// all tips, paged: binding the last row of the first 10 fetches the other 4, then no more
		assertEquals(10, p.tips.size());
		// totalCount is the server's total, while tips holds only the loaded page.
		assertEquals(14, p.totalCount);
		p.tipAdapter.getView(9, null, p.tipListView);
		until(() -> p.tips.size() == 14);
		// After all 14 are loaded, the last row hides its more link.
		assertFalse(shown(find(p.tipAdapter.getView(13, null, p.tipListView), "ll_more")));

		// the "热门" entry, then the server's two categories; the first has two tags
		assertEquals(3, p.categoryAdapter.getCount());
		// Position 1 is the first server category, because position 0 is the fixed entry.
		p.categoryAdapter.getView(1, null, p.categoryGrid).performClick();
		assertTrue(shown(p.subCategoryGrid));
		assertEquals(2, p.subCategoryAdapter.getCount());
		p.subCategoryAdapter.getView(0, null, p.subCategoryGrid).performClick();
		// The first tag filters the list to 4 tips.
		until(() -> p.tips != null && p.tips.size() == 4);
		for (Tip t : p.tips)
			assertTrue(t.title.endsWith("入门"));

		p.tipAdapter.getView(1, null, p.tipListView).performClick();
		// With a detail open, back stays inside the centre.
		assertTrue(c.tipsPage.isCanBack());
		assertEquals(p.tips.get(1).title, ((TextView) find(c, "tv_title")).getText().toString());
		until(() -> p.recommendTips != null);
		// The detail HTML is loaded as data and contains the tip's title.
		assertTrue(shadowOf(p.webView).getLastLoadDataWithBaseURL().data.contains(p.tips.get(1).title));
		assertEquals(3, p.recommendLayout.getChildCount());

		// a recommendation opens its own detail; back returns to the list, not out of the centre
		p.recommendLayout.getChildAt(0).performClick();
		// Each recommendation view carries its Tip as its tag.
		assertEquals(((Tip) p.recommendLayout.getChildAt(0).getTag()).title, ((TextView) find(c, "tv_title")).getText().toString());
		c.onBackPressed();
		assertTrue(shown(p.listPanel));
		assertFalse(shown(p.detailPanel));
		assertFalse(c.isFinishing());
	}
}
