package com.selrovan.usersdk;

import static com.selrovan.usersdk.Center.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.fentenix.pay.InFlight;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragCenterPayTest {
	@Rule
	public final TestRule inFlight = InFlight.rule();

	@Test
	public void balanceRecordsWithPagingAndRecharge() {
		final YYHAccountCenter c = open("pay", 3);
		final FragCenterPay p = c.payPage;
		// The balance reads 300.0 beans, and the record list has arrived.
		until(() -> ((TextView) find(c, "yyh_tv_yue_dou")).getText().toString().equals("300.0豆") && FragCenterPay.getPayList(p) != null);
		// This account has 30 records in all.
		assertEquals(30, FragCenterPay.getLoadCount(p));
		assertTrue(shown(FragCenterPay.getRecordList(p)));

		// more details: the full first page, then a drag on the list fetches the last 10
		FragCenterPay.getMoreView(p).performClick();
		assertTrue(p.canBack());
		// The detail view shows the first 20; the rest come from dragging.
		assertEquals(20, FragCenterPay.getPayList(p).size());
		until(() -> {
			// The move is resent each round until the list holds all 30.
			find(c, "yyh_sv").dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0));
			return FragCenterPay.getPayList(p).size() == 30;
		});
		// A drag after the last page must fetch nothing more.
		find(c, "yyh_sv").dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0));
		// One looper round, so any reply to that drag is handled before the count is checked.
		until(() -> true);
		assertEquals(30, FragCenterPay.getPayList(p).size());

		// back leaves the detail view first
		c.onBackPressed();
		assertFalse(p.canBack());
		assertFalse(c.isFinishing());

		// the payment tab: a new account has paid nothing yet
		find(c, "title2").performClick();
		until(() -> FragCenterPay.getPayList(p) != null && FragCenterPay.getPayList(p).isEmpty());
		assertTrue(shown(FragCenterPay.getHintView(p)));

		find(c, "yyh_tv_btn_open").performClick();
		Intent next = shadowOf(c).getNextStartedActivity();
		assertEquals("com.selrovan.usersdk.PayActivity", next.getComponent().getClassName());
		// isCharge marks the PayActivity start as a recharge, not a purchase.
		assertTrue(next.getBooleanExtra("isCharge", false));
		// The cpinfo is passed on with the centre's appid.
		assertEquals(c.accountEntity.appid, com.selrovan.store.CALLEntity.convert2Entity(next.getStringExtra("cpinfo")).appid);
	}
}
