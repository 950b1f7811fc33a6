package com.fentenix.pay.mobile.ui.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.fentenix.pay.mobile.ui.util.ResourceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CashierTest {
	private PayUiHarness h;

	@Before
	public void setUp() throws Exception {
		h = new PayUiHarness();
	}

	@After
	public void tearDown() {
		h.stop();
	}

	@Test
	public void startPayOpensTheHubWithWareAndPriceAndOnlyTypesWithAHandler() throws Exception {
		// Type 3 has no handler and is dropped. Type 110 is listed last although the server did
		// not send it.
		h.server.payTypes = new Object[][] { { 7, "应用豆支付", 100 }, { 3, "无处理的类型", 100 }, { 1, "支付宝", 100 } };
		h.startPay(100);
		PayHubActivity hub = h.open(h.game, PayHubActivity.class);
		java.util.List<Integer> types = new java.util.ArrayList<Integer>();
		for (Object t : hub.payTypes) types.add(((com.fentenix.pay.mobile.protocol.schema.PayTypeInfo) t).type);
		assertEquals(java.util.Arrays.asList(7, 1, 110), types);
		assertEquals("金币礼包", ((TextView) hub.findViewById(ResourceUtil.getId(hub, "tv_wares_name_aipay"))).getText().toString());
		// A price of 100 shows as 1.00元, so prices are in hundredths.
		assertEquals("1.00元", ((TextView) hub.findViewById(ResourceUtil.getId(hub, "tv_price_aipay"))).getText().toString());
	}

	@Test
	public void theHeaderBackAsksThenExitGives1003() throws Exception {
		PayHubActivity hub = h.hub(100);
		hub.findViewById(ResourceUtil.getId(hub, "rl_left_activity")).performClick();
		assertEquals(hub.getString(ResourceUtil.getResId(hub, "string", "pay_is_exit")), PayUiHarness.dialogText());
		PayUiHarness.press("dlg_sure");
		h.until(() -> h.code != 0);
		// Confirming the exit dialog gives 1003.
		assertEquals(1003, h.code);
	}
}
