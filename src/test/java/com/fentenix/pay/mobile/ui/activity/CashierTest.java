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
	public void startPayOpensTheHubWithWareAndPrice() throws Exception {
		h.startPay(100);
		PayHubActivity hub = h.open(h.game, PayHubActivity.class);
		assertEquals("金币礼包", ((TextView) hub.findViewById(ResourceUtil.getId(hub, "tv_wares_name_aipay"))).getText().toString());
		assertEquals("1.00元", ((TextView) hub.findViewById(ResourceUtil.getId(hub, "tv_price_aipay"))).getText().toString());
	}
}
