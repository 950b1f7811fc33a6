package com.fentenix.pay.mobile.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.alipay.android.app.sdk.AliPay;
import com.fentenix.sms.pay.SmsPay;
import com.mokredit.payment.MktPayment;
import com.selrovan.usersdk.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import org.robolectric.shadows.ShadowToast;
import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayResultQuery;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChannelsTest {
	private PayUiHarness h;

	@Before
	public void setUp() throws Exception {
		h = new PayUiHarness();
	}

	/**
	 * The channel SDK classes keep their paid flags in static state, which would carry into the
	 * next test.
	 */
	@After
	public void tearDown() {
		AliPay.setPaid(false);
		WXAPIFactory.setPayResult(-2);
		SmsPay.setPaid(false);
		MktPayment.setPaid(false);
		h.stop();
	}

	@Test
	public void alipayCancelledKeepsTheOrderThenPaidEndsIn1001() throws Exception {
		PayHubActivity hub = h.hub(100);
		h.choose(hub, 1);
		h.until(() -> "取消支付".equals(PayUiHarness.dialogText()));
		// After a cancel, the order id stays in payResultMessage with a leading "C", and the order
		// command 0x202 has already been sent.
		String order = PayResultQuery.payResultMessage;
		assertTrue(order.startsWith("C"));
		assertTrue(h.server.commands.contains(0x202));

		// Both the channel and the server must report paid. The second choose is made on the same
		// hub, on the kept order.
		AliPay.setPaid(true);
		h.server.setPaid(true);
		h.choose(hub, 1);
		h.until(() -> h.code != 0);
		assertEquals(1001, h.code);
	}

	@Test
	public void wechatNeedsTheAppThenAnswersThroughTheEntryActivity() throws Exception {
		h.server.payTypes = new Object[][] { { 29, "微信支付", 100 } };
		PayHubActivity hub = h.hub(100);
		h.choose(hub, 29);
		assertEquals("您还没有安装微信，无法使用微信支付业务", PayUiHarness.dialogText());

		// Choosing 29 without a package named com.tencent.mm only shows the not-installed dialog.
		// Installing one lets the pay go on.
		PackageInfo wx = new PackageInfo();
		wx.packageName = "com.tencent.mm";
		wx.applicationInfo = new ApplicationInfo();
		wx.applicationInfo.packageName = wx.packageName;
		shadowOf(hub.getPackageManager()).installPackage(wx);
		h.choose(hub, 29);
		// The WeChat answer only arrives once WXPayEntryActivity is built. Result -2 (the tearDown
		// value) reads as cancel and 0 as paid.
		h.open(hub, WXPayEntryActivity.class);
		assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
		assertTrue(PayResultQuery.payResultMessage.startsWith("C"));

		WXAPIFactory.setPayResult(0);
		h.server.setPaid(true);
		h.choose(hub, 29);
		h.open(hub, WXPayEntryActivity.class);
		h.until(() -> h.code != 0);
		assertEquals(1001, h.code);
	}

	@Test
	public void smsCancelledThenSentAndBackToGameGives8888() throws Exception {
		h.server.payTypes = new Object[][] { { 30, "短信", 100 } };
		PayHubActivity hub = h.hub(100);
		h.choose(hub, 30);
		h.until(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));

		SmsPay.setPaid(true);
		h.choose(hub, 30);
		// A sent SMS ends in 8888, not 1001, after the order-placed dialog is confirmed.
		h.until(() -> PayUiHarness.dialogText() != null && PayUiHarness.dialogText().startsWith("已下单"));
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.fentenix.pay.mobile.ui.util.ResourceUtil.getId(hub, "dlg_sure")).performClick();
		h.until(() -> h.code != 0);
		assertEquals(8888, h.code);
	}

	@Test
	public void mo9AnswersOn611CancelThenPaid() throws Exception {
		h.server.payTypes = new Object[][] { { 25, "mo9", 100 } };
		PayHubActivity hub = h.hub(100);
		h.choose(hub, 25);
		// The mo9 screen is started for a result but never run on its own, so the test builds it
		// and hands its result code back to the hub.
		Intent pay = h.until(hub, MktPayment.class);
		MktPayment mkt = org.robolectric.Robolectric.buildActivity(MktPayment.class, pay).setup().get();
		shadowOf(hub).receiveResult(pay, shadowOf(mkt).getResultCode(), null);
		assertEquals("取消支付", ShadowToast.getTextOfLatestToast());

		MktPayment.setPaid(true);
		h.choose(hub, 25);
		pay = h.until(hub, MktPayment.class);
		mkt = org.robolectric.Robolectric.buildActivity(MktPayment.class, pay).setup().get();
		shadowOf(hub).receiveResult(pay, shadowOf(mkt).getResultCode(), null);
		h.until(() -> h.code != 0);
		assertEquals(1001, h.code);
	}
}
