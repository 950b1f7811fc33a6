package com.selrovan.usersdk;

import static com.selrovan.usersdk.Center.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentenix.pay.InFlight;
import com.selrovan.util.HttpManager;
import com.selrovan.util.Res;

import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YYHAccountCenterTest {
	@Rule
	public final TestRule inFlight = InFlight.rule();

	/**
	 * Gives, for each start page, a condition that turns true once that tab's data has arrived.
	 * Pages 0-6 match the pager items and tabViews, and any other value falls to the welfare page.
	 */
	static BooleanSupplier loaded(final YYHAccountCenter c, final int page) {
		return new BooleanSupplier() {
			public boolean getAsBoolean() {
				switch (page) {
				case 0: return c.firstPage.usernameText != null && c.firstPage.usernameText.getText().length() > 0;
				case 1: return c.activePage.actives != null && c.activePage.actives.size() == 10;
				case 2: return c.tipsPage.tips != null && c.tipsPage.categoryGrid.getAdapter() != null;
				// Page 3 has no field to poll, so it waits for the balance text to contain 300.
				case 3: return ((TextView) find(c, "yyh_tv_yue_dou")).getText().toString().contains("300");
				case 4: return c.mainFeaturePage.apps != null && c.mainFeaturePage.apps.size() == 10;
				case 5: return c.aboutPage.webView != null
						&& (HttpManager.getHost() + "/about.html").equals(shadowOf(c.aboutPage.webView).getLastLoadedUrl());
				default: return c.welfarePage.firstPanel != null && shown(c.welfarePage.firstPanel)
						&& c.welfarePage.prizeInfoList.getAdapter().getCount() == 3;
				}
			}
		};
	}

	static int color(YYHAccountCenter c, int tab) {
		return c.tabViews[tab].getCurrentTextColor();
	}

	@Test
	public void eachStartPageShowsItsTabWithData() {
		int selected = org.robolectric.RuntimeEnvironment.getApplication().getResources().getColor(Res.getValue("color", "yyh_center_selected"));
		for (int page = 0; page <= 6; page++) {
			YYHAccountCenter c = open("open", page);
			until(loaded(c, page));
			assertEquals(page, c.viewPager.getCurrentItem());
			assertEquals(selected, color(c, page));
		}
	}

	@Test
	public void badTicketFinishesWithResultZero() {
		login("bad" + (++serial), "secret1");
		// A ticket the server never issued must close the center with result 0.
		YYHAccountCenter c = open(game("nosuchticket", 42564), "nosuchticket", 0);
		until(() -> c.isFinishing());
		assertEquals(0, shadowOf(c).getResultCode());
	}

	@Test
	public void missingCpinfoFinishesWithResultZero() {
		// Without a cpinfo extra the center finishes during setup itself, so no wait is needed.
		Intent in = new Intent().putExtra("crtAccountTicket", login("nocp" + (++serial), "secret1"));
		YYHAccountCenter c = Robolectric.buildActivity(YYHAccountCenter.class, in).setup().get();
		assertTrue(c.isFinishing());
		assertEquals(0, shadowOf(c).getResultCode());
	}

	@Test
	public void tabClicksAndSwipesMoveTheCursorAndLoadTheTab() {
		final YYHAccountCenter c = open("tabs", 0);
		c.tabViews[4].performClick();
		until(loaded(c, 4));
		float[] v = new float[9];
		((ImageView) find(c, "yyh_center_cursor")).getImageMatrix().getValues(v);
		// The cursor moves a seventh of tabWidth per tab from cursorOffset, so tab 4 sits at
		// cursorOffset + 4 × (tabWidth / 7). The 0.5 allows for float rounding.
		assertEquals(c.cursorOffset + c.tabWidth / 7 * 4, v[Matrix.MTRANS_X], 0.5f);
		c.viewPager.setCurrentItem(1);
		until(loaded(c, 1));
		// Leaving tab 4 gives it back the unselected colour that tab 0 already has.
		assertEquals(color(c, 0), color(c, 4));
		assertNotEquals(color(c, 0), color(c, 1));
	}

	@Test
	public void backLeavesTipDetailFirstThenFinishesOkAndTellsTheHostOfABind() {
		final YYHAccountCenter c = open("back", 2);
		until(loaded(c, 2));
		c.tipsPage.tipListView.getAdapter().getView(0, null, c.tipsPage.tipListView).performClick();
		until(() -> shown(c.tipsPage.detailPanel));
		// The first back only closes the tip detail and returns to the list.
		c.onBackPressed();
		assertFalse(c.isFinishing());
		assertTrue(shown(c.tipsPage.listPanel));

		c.tabViews[0].performClick();
		until(loaded(c, 0));
		c.firstPage.bindQqShowLayout.performClick();
		((EditText) find(c, "yyh_center_intput_qq")).setText("12345678");
		find(c, "yyh_center_bindqq").performClick();
		// This is set once the bind succeeds. Only then does back finish with RESULT_OK (-1) and
		// notify a bindAccount URI carrying the QQ number.
		until(() -> c.firstPage.needUriTransOnBackPress);
		c.onBackPressed();
		assertTrue(c.isFinishing());
		assertEquals(-1, shadowOf(c).getResultCode());
		Uri told = shadowOf(c.getContentResolver()).getNotifiedUris().get(0).uri;
		assertTrue(told.toString().contains("bindAccount") && told.getQueryParameter("param").contains("12345678"));
	}
}
