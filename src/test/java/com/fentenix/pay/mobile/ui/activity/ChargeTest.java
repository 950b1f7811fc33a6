/*
 * Exercises the top-up screens through PayUiHarness: the hub, ChargeActivity with its charge
 * types, SelectAmountActivity with its amount limits and fee-rate confirmation, the UnionPay
 * plug-in answering a card top-up, and ServiceCenterActivity's help page. Each test builds a new
 * harness in setUp; tearDown clears the UnionPay paid flag and stops it, so the next test starts
 * unpaid. The game's callback ends with code 1001 after a wallet payment and 1003 when a top-up is
 * given up.
 */
package com.fentenix.pay.mobile.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;

import com.fentenix.mpay.main.SDKApi;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.ui.util.ResourceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChargeTest {
	private PayUiHarness h;

	@Before
	public void setUp() throws Exception {
		h = new PayUiHarness();
	}

	@After
	public void tearDown() {
		// The plug-in's paid flag is static, so it is reset to keep a later test's UnionPay screen
		// answering as unpaid.
		com.unionpay.uppay.PayActivity.setPaid(false);
		h.stop();
	}

	@Test
	public void shortBalanceLeadsToBankCardTopUpThenTheWalletPays() throws Exception {
		PayHubActivity hub = h.hub(1000);
		// Pay type 7 with a short balance shows the top-up prompt; confirming it opens
		// ChargeActivity.
		h.choose(hub, 7);
		assertEquals("您的应用豆余额不足，请先充值", PayUiHarness.dialogText());
		PayUiHarness.press("dlg_sure");
		ChargeActivity charge = h.open(hub, ChargeActivity.class);
		assertEquals(3, charge.chargeTypes.size());

		h.choose(charge, "ll_charge_listview", charge.chargeTypes, 26);
		SelectAmountActivity amount = h.open(charge, SelectAmountActivity.class);
		EditText input = (EditText) amount.findViewById(ResourceUtil.getId(amount, "et_input_amount"));
		// 2000 exceeds the 1000 limit named in the prompt; 20 is then accepted and shows 200
		// beans.
		input.setText("2000");
		assertEquals("为您的账户安全，输入的金额不能超过1000元", PayUiHarness.dialogText());
		input.setText("20");
		assertEquals("200", ((android.widget.TextView) amount.findViewById(ResourceUtil.getId(amount, "tv_VirtualCurrency"))).getText().toString());
		com.unionpay.uppay.PayActivity.setPaid(true);
		amount.findViewById(ResourceUtil.getId(amount, "btn_submit_pay")).performClick();
		Intent plugin = h.until(amount, com.unionpay.uppay.PayActivity.class);
		// The plug-in is built from the intent the amount screen started, and its result is fed
		// back with receiveResult the way the system would.
		com.unionpay.uppay.PayActivity up = org.robolectric.Robolectric.buildActivity(com.unionpay.uppay.PayActivity.class, plugin).setup().get();
		shadowOf(amount).receiveResult(plugin, shadowOf(up).getResultCode(), shadowOf(up).getResultIntent());
		assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
		// After the paid top-up the wallet balance reads 2000, and both top-up screens finish.
		assertEquals(2000, PayActivity.getInstance().mBalance);
		assertTrue(amount.isFinishing() && charge.isFinishing());

		h.server.setPaid(true); // the bank card top-up is paid: its 2000 reach the balance
		h.choose(hub, 7);
		// Choosing pay type 7 again now pays from the wallet, and the callback gets 1001.
		h.until(() -> h.code != 0);
		assertEquals(1001, h.code);
	}

	@Test
	public void startChargeListsTheChargeTypesAndGivingUpGives1003() throws Exception {
		// startCharge opens ChargeActivity straight from the game, with no hub in between.
		SDKApi.init(h.game, false, 1, "1");
		SDKApi.startCharge(h.game, h.trans(100), h);
		ChargeActivity charge = h.open(h.game, ChargeActivity.class);
		assertEquals(3, charge.chargeTypes.size());
		// The left title-bar button asks to give up the top-up; confirming it ends with 1003.
		charge.findViewById(ResourceUtil.getId(charge, "rl_left_activity")).performClick();
		assertEquals("是否确定放弃本次充值？", PayUiHarness.dialogText());
		PayUiHarness.press("dlg_sure");
		h.until(() -> h.code != 0);
		assertEquals(1003, h.code);
	}

	@Test
	public void serviceCenterOpensTheHelpPageAndDialsTelLinks() throws Exception {
		PayHubActivity hub = h.hub(100);
		hub.findViewById(ResourceUtil.getId(hub, "ll_right_activity_btn")).performClick();
		ActivityController<ServiceCenterActivity> screen = Robolectric.buildActivity(ServiceCenterActivity.class,
				h.until(hub, ServiceCenterActivity.class)).setup();
		ServiceCenterActivity help = screen.get();
		WebView web = (WebView) help.findViewById(ResourceUtil.getId(help, "aipay_service_view"));
		assertEquals(h.server.url + "/help", shadowOf(web).getLastLoadedUrl());
		// A tel: link is not loaded in the WebView but is turned into an ACTION_DIAL intent
		// carrying the same URI.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4000000000");
		Intent dial = shadowOf(help).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals(Uri.parse("tel:4000000000"), dial.getData());
		// closed, the screen leaves the activity stack
		screen.destroy();
		assertFalse(ActivityStack.getInstance().activities.contains(help));
	}

	@Test
	public void amountRulesAndTheFeeRateConfirm() throws Exception {
		PayHubActivity hub = h.hub(1000);
		hub.findViewById(ResourceUtil.getId(hub, "btn_charge")).performClick();
		ChargeActivity charge = h.open(hub, ChargeActivity.class);
		((com.fentenix.pay.mobile.protocol.schema.PayTypeInfo) charge.chargeTypes.get(0)).feeRate = 5;
		h.choose(charge, "ll_charge_listview", charge.chargeTypes, 1);
		SelectAmountActivity amount = h.open(charge, SelectAmountActivity.class);
		android.widget.TextView beans = (android.widget.TextView) amount.findViewById(ResourceUtil.getId(amount, "tv_VirtualCurrency"));
		assertEquals("95", beans.getText().toString());
		EditText input = (EditText) amount.findViewById(ResourceUtil.getId(amount, "et_input_amount"));
		android.view.View submit = amount.findViewById(ResourceUtil.getId(amount, "btn_submit_pay"));
		// 0 is below the 1 minimum, so submitting only shows a toast and no confirmation.
		input.setText("0");
		submit.performClick();
		assertEquals("输入的最小金额为1元,请重新输入!", ShadowToast.getTextOfLatestToast());
		input.setText("20");
		submit.performClick();
		assertEquals("您共充值20元，其中1.00元为商家手续费，其余19.00元（190豆）充入应用豆", PayUiHarness.dialogText());
		// Cancelling the fee confirmation finishes the amount screen.
		PayUiHarness.press("dlg_cancel");
		assertTrue(amount.isFinishing());
	}
}
