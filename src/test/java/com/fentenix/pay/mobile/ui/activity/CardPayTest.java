package com.fentenix.pay.mobile.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fentenix.pay.mobile.ui.util.ResourceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CardPayTest {
	private PayUiHarness h;

	@Before
	public void setUp() throws Exception {
		h = new PayUiHarness();
	}

	@After
	public void tearDown() {
		h.stop();
	}

	/**
	 * Leaves the card type as the only pay type the server offers, opens the hub at this price,
	 * picks that type and returns the card screen it starts.
	 */
	private SelectCardAmountActivity card(int type, int price) throws Exception {
		h.server.payTypes = new Object[][] { { type, "卡", 100 } };
		PayHubActivity hub = h.hub(price);
		h.choose(hub, type);
		return h.open(hub, SelectCardAmountActivity.class);
	}

	private static void submit(SelectCardAmountActivity a, String no, String pwd) {
		a.cardNumberEdit.setText(no);
		a.cardPasswordEdit.setText(pwd);
		a.findViewById(ResourceUtil.getId(a, "btn_submit")).performClick();
	}


	@Test
	public void phoneCardShortNumberIsRefusedThenUnpaidOrderTimesOutTo8888() throws Exception {
		SelectCardAmountActivity a = card(2, 1000);
		submit(a, "123", "12345678");
		// "123" has fewer than 10 digits, so the screen refuses it with a toast before any order
		// command (515) is sent.
		assertEquals("卡号不能为空,且位数不能小于 10", ShadowToast.getTextOfLatestToast());
		assertFalse(h.server.commands.contains(515));

		submit(a, "1234567890", "12345678");
		// The server is not marked paid, so the result query gives up and asks whether to keep
		// querying; cancelling that dialog ends the pay with 8888.
		h.until(() -> "暂未查询到支付结果，是否继续查询？".equals(PayUiHarness.dialogText()));
		assertTrue(h.server.commands.contains(515));
		PayUiHarness.press("dlg_cancel");
		h.until(() -> h.code != 0);
		assertEquals(8888, h.code);
	}

	@Test
	public void phoneCardPaidOrderEndsIn1001() throws Exception {
		SelectCardAmountActivity a = card(2, 1000);
		h.server.setPaid(true);
		submit(a, "1234567890", "12345678");
		h.until(() -> h.code != 0);
		assertEquals(1001, h.code);
	}

	@Test
	public void resultStatus2AsksThenRestartsTheQueryWhichEndsIn1001() throws Exception {
		SelectCardAmountActivity a = card(2, 1000);
		h.server.queryAgain = "订单处理中";
		submit(a, "1234567890", "12345678");
		h.until(() -> "订单处理中".equals(PayUiHarness.dialogText()));
		// Counts the 0x204 queries so far so the test can prove that pressing sure sends exactly
		// one more.
		int queries = java.util.Collections.frequency(h.server.commands, 0x204);
		h.server.setPaid(true);
		PayUiHarness.press("dlg_sure");
		h.until(() -> h.code != 0);
		assertEquals(queries + 1, java.util.Collections.frequency(h.server.commands, 0x204));
		assertEquals(1001, h.code);
	}

	@Test
	public void gameCardValueAboveOrBelowTheOrderAsksFirst() throws Exception {
		SelectCardAmountActivity a = card(8, 1000);
		a.amountEdit.setText("5");
		submit(a, "A1", "P1");
		assertTrue(PayUiHarness.dialogText().startsWith("您选择的卡面额小于订单金额"));
		a.amountEdit.setText("20");
		submit(a, "A1", "P1");
		// Price 1000 shows as 10.00; a 20 card pays 10.00 over it, and that surplus shows as 100
		// beans.
		assertEquals("您支付20元，其中商品价格10.00元，存入应用豆10.00元（100豆)", PayUiHarness.dialogText());
		h.server.setPaid(true);
		PayUiHarness.press("dlg_sure");
		h.until(() -> h.code != 0);
		assertEquals(1001, h.code);
	}

	@Test
	public void phoneCardTopUpPollsTheCardChargeUntilTheBalanceIsIn() throws Exception {
		h.server.payTypes = new Object[][] { { 7, "应用豆支付", 100 }, { 2, "充值卡", 100 } };
		PayHubActivity hub = h.hub(1000);
		h.choose(hub, 7);
		PayUiHarness.press("dlg_sure");
		ChargeActivity charge = h.open(hub, ChargeActivity.class);
		h.choose(charge, "ll_charge_listview", charge.chargeTypes, 2);
		SelectCardAmountActivity a = h.open(charge, SelectCardAmountActivity.class);
		h.server.setPaid(true);
		submit(a, "1234567890", "12345678");
		h.until(() -> "充值成功".equals(ShadowToast.getTextOfLatestToast()));
		// The 1000 topped up by card reaches the wallet balance, and the card screen finishes.
		assertEquals(1000, com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity.getInstance().mBalance);
		assertTrue(a.isFinishing());
	}
}
