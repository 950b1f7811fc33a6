/*
 * The server's payTypes offers one channel, the hub starts that channel's plug-in, and answer
 * builds the plug-in activity from the started intent and hands its result back to the hub. Each
 * plug-in's static paid flag decides whether it reports success. The Tenpay, UnionPay and umpay
 * tests see a cancel first, then set the flag and expect 1001, and tearDown clears all three
 * flags. PC pay only shows and copies a link.
 */
package com.fentenix.pay.mobile.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayResultQuery;
import com.fentenix.pay.mobile.ui.util.ResourceUtil;
import com.tenpay.android.service.TenpayServiceHelper;
import com.umpay.quickpay.UmpayActivity;
import com.umpay.quickpay.UmpayQuickPay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Channels whose SDK is a plug-in activity or service: Tenpay, UnionPay, umpay, and PC pay. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PluginChannelsTest {
	private PayUiHarness h;

	@Before
	public void setUp() throws Exception {
		h = new PayUiHarness();
	}

	@After
	public void tearDown() {
		TenpayServiceHelper.setPaid(false);
		com.unionpay.uppay.PayActivity.setPaid(false);
		UmpayQuickPay.setPaid(false);
		h.stop();
	}

	/** Runs the plug-in screen the hub started for a result and hands its answer back to the hub. */
	private <T extends Activity> void answer(PayHubActivity hub, Class<T> plugin) throws Exception {
		// Building the plug-in from the intent the hub started gives it the same extras the hub
		// sent.
		Intent intent = h.until(hub, plugin);
		T a = Robolectric.buildActivity(plugin, intent).setup().get();
		shadowOf(hub).receiveResult(intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
	}

	@Test
	public void tenpayInstallsItsServiceFirstThenCancelledKeepsTheTokenAndPaidEndsIn1001() throws Exception {
		// Each payTypes row holds a type id, a display name and a third value used as it stands.
		h.server.payTypes = new Object[][] { { 9, "财付通", 100 } };
		PayHubActivity hub = h.hub(100);
		h.choose(hub, 9);
		// With no Tenpay service installed, choosing type 9 first starts an install of the apk
		// bundled in assets.
		Intent install = shadowOf(hub).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// a file:// URI throws from Android 7: the installer reads the copied apk through a content URI
		assertEquals("content", install.getData().getScheme());
		// Equal available() counts on the asset and the content URI stream show that the copy has
		// the asset's size.
		assertEquals(hub.getAssets().open("TenpayService.apk").available(),
				hub.getContentResolver().openInputStream(install.getData()).available());
		PackageInfo tenpay = new PackageInfo();
		tenpay.packageName = "com.tenpay.android.service";
		tenpay.applicationInfo = new ApplicationInfo();
		tenpay.applicationInfo.packageName = tenpay.packageName;
		// Once the package is registered, choosing type 9 uses the service instead of offering the
		// install.
		shadowOf(hub.getPackageManager()).installPackage(tenpay);
		h.choose(hub, 9);
		h.until(() -> PayResultQuery.payResultMessage.startsWith("C"));

		TenpayServiceHelper.setPaid(true);
		h.choose(hub, 9);
		h.until(() -> h.code != 0);
		assertEquals(1001, h.code);
	}

	@Test
	public void unionPayAnswersOnRequestCode10() throws Exception {
		h.server.payTypes = new Object[][] { { 26, "银联卡", 100 } };
		PayHubActivity hub = h.hub(100);
		h.choose(hub, 26);
		answer(hub, com.unionpay.uppay.PayActivity.class);
		// Unpaid, the plug-in's answer ends in a cancel toast and the hub stays open for another
		// choice.
		assertEquals("取消支付", ShadowToast.getTextOfLatestToast());

		com.unionpay.uppay.PayActivity.setPaid(true);
		h.choose(hub, 26);
		answer(hub, com.unionpay.uppay.PayActivity.class);
		h.until(() -> h.code != 0);
		assertEquals(1001, h.code);
	}

	@Test
	public void umpayCreditCardAnswersOn888() throws Exception {
		h.server.payTypes = new Object[][] { { 16, "信用卡", 100 } };
		PayHubActivity hub = h.hub(100);
		h.choose(hub, 16);
		answer(hub, UmpayActivity.class);
		assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
		// After the cancel, the result message holds the umpay plug-in's transId.
		assertEquals(PayResultQuery.payResultMessage, com.fentenix.pay.mobile.iapppaysecservice.payplugin.umpay.UmPayPlugin.transId);

		UmpayQuickPay.setPaid(true);
		h.choose(hub, 16);
		answer(hub, UmpayActivity.class);
		h.until(() -> h.code != 0);
		assertEquals(1001, h.code);
	}

	@Test
	public void pcPayShowsTheLinkAndCopiesIt() throws Exception {
		PayHubActivity hub = h.hub(100);
		// Type 110 opens PcPayActivity instead of a plug-in; it shows the server URL plus /pc and
		// copies it to the clipboard.
		h.choose(hub, 110);
		PcPayActivity pc = h.open(hub, PcPayActivity.class);
		TextView url = (TextView) pc.findViewById(ResourceUtil.getId(pc, "tv_pc_pay_url"));
		assertEquals(h.server.url + "/pc", url.getText().toString());
		pc.findViewById(ResourceUtil.getId(pc, "btn_pc_pay_copy")).performClick();
		ClipboardManager clip = (ClipboardManager) pc.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(h.server.url + "/pc", clip.getPrimaryClip().getItemAt(0).getText().toString());
	}
}
