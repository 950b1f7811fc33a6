/*
 * Drives the activity list page of YYHAccountCenter: a first page of 10, a gift-code claim that
 * first needs the account activated by binding QQ, copying the code, loading more until all 13 are
 * in, and pull to refresh. open, until and find come from Center's static imports. row builds a
 * row through the page's adapter, pull feeds touch events, and refreshStep builds a non-public
 * step by reflection to inject a refresh answer. The InFlight rule wraps each test.
 */
package com.selrovan.usersdk;

import static com.selrovan.usersdk.Center.*;
import static org.junit.Assert.*;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fentenix.pay.InFlight;
import com.selrovan.model.ResponseActive;
import com.selrovan.model.intf.StepInterface;

import java.lang.reflect.Constructor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ActiveRefreshListener;

@RunWith(RobolectricTestRunner.class)
public class FragCenterActivePageTest {
	@Rule
	public final TestRule inFlight = InFlight.rule();

	static View row(FragCenterActivePage p, int i) {
		// With no view to recycle, the adapter builds a new row from the current data for item i.
		return p.adapter.getView(i, null, p.listView);
	}

	static void pull(FragCenterActivePage p) {
		// A press, two moves 3000 px lower and a release make the long downward drag that the list
		// treats as pull to refresh.
		p.listView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		p.listView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 3000, 0));
		p.listView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 3000, 0));
		p.listView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 3000, 0));
	}

	@Test
	public void loadMoreRefreshClaimAndCopyAGiftCode() throws Exception {
		final YYHAccountCenter c = open("gift", 1);
		final FragCenterActivePage p = c.activePage;
		until(() -> p.actives.size() == 10);
		// an unactivated account is sent to tab 0 instead of claiming
		row(p, 0).findViewById(com.selrovan.util.Res.getValue("id", "yyh_active_btn")).performClick();
		assertEquals(0, c.viewPager.getCurrentItem());
		// An unclaimed activity keeps grantUserId 0.
		assertEquals(0, p.actives.get(0).grantUserId);

		// binding QQ activates it
		until(() -> c.firstPage.usernameText != null);
		((EditText) find(c, "yyh_center_intput_qq")).setText("10001");
		find(c, "yyh_center_bindqq").performClick();
		until(() -> c.account.actived);

		row(p, 0).findViewById(com.selrovan.util.Res.getValue("id", "yyh_active_btn")).performClick();
		until(() -> p.actives.get(0).grantUserId > 0);
		String code = p.actives.get(0).code;
		View claimed = row(p, 0);
		assertEquals(code, ((TextView) find(claimed, "yyh_active_code")).getText().toString());
		assertEquals("已领取", ((TextView) find(claimed, "yyh_active_btn")).getText().toString());
		find(claimed, "yyh_active_copy").performClick();
		ClipboardManager cm = (ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(code, cm.getPrimaryClip().getItemAt(0).getText().toString());

		// load more: 13 activities, so the second page is the last and the footer goes
		p.moreButton.performClick();
		until(() -> p.actives.size() == 13);
		// The second page adds only 3, for 13 in all, so allLoaded is set and the footer is
		// removed; another click leaves the button enabled.
		assertTrue(p.allLoaded);
		assertEquals(0, p.listView.getFooterViewsCount());
		p.moreButton.performClick();
		assertTrue(p.moreButton.isEnabled());

		// pull to refresh: a fresh first page, the claimed code remembered by the server
		pull(p);
		// an answer with no activities first: it ends the pull and keeps the rows
		TextView tips = find(p.listView, "yyh_center_tv_update_tips");
		assertEquals("正在刷新...", tips.getText().toString());
		// A response with no activities, handed straight to a refresh step, resets the tips and
		// keeps all 13 rows.
		refreshStep(p).doWhenSuccess(new ResponseActive(), "{}");
		assertEquals("下拉刷新", tips.getText().toString());
		assertEquals(13, p.actives.size());
		// The server's own refresh answer then replaces the list with 10, and the claimed code
		// stays on the first row.
		until(() -> p.actives.size() == 10);
		assertEquals(code, p.actives.get(0).code);
		assertFalse(p.allLoaded);
	}

	/** The step that ActiveRefreshListener hands the active list request. */
	static StepInterface.CenterGetActiveStep refreshStep(FragCenterActivePage p) throws Exception {
		// The class is not public, so its constructor taking an ActiveRefreshListener is looked up
		// by name and made accessible.
		Constructor<?> step = Class.forName("unnamed.ActiveRefreshStep").getDeclaredConstructor(ActiveRefreshListener.class);
		step.setAccessible(true);
		return (StepInterface.CenterGetActiveStep) step.newInstance(new ActiveRefreshListener(p));
	}
}
