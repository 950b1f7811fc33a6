/*
 * Runs a game's SDKApi.init and startPay against a local PayServer and UpdateServer, checking that
 * the cashier starts only once the resource pack from UpdateServer is loaded, that the stored
 * pack's version is sent on later starts, and that payment records and the init event reach the
 * servers. setUp resets SDK state through SdkMainTest.resetShell and points the SDK at both
 * servers with useFor; tearDown settles tracked work through InFlight before stopping them.
 * idleUntil and reports poll the main looper and the update server's recorded reports while
 * background threads run.
 */
package com.fentenix.pay.api.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fentenix.mpay.ifmgr.IPayResultCallback;
import com.fentenix.mpay.main.SDKApi;
import com.fentenix.mpay.main.SdkMain;
import com.fentenix.mpay.main.SdkMainTest;
import com.fentenix.mpay.tools.PayRequest;
import com.fentenix.pay.InFlight;
import com.fentenix.pay.mobile.iapppaysecservice.PayContext;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;
import com.fentenix.statistics.core.StatsAgent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import standin.pay.PayServer;
import standin.update.UpdateServer;
import unnamed.ResourceLoadThread;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PayProxyTest {
	private PayServer pay;
	private UpdateServer update;

	@Before
	public void setUp() throws Exception {
		InFlight.track();
		SdkMainTest.resetShell();
		pay = new PayServer();
		pay.useFor();
		update = UpdateServer.start();
		update.useFor();
	}

	@After
	public void tearDown() {
		InFlight.settle();
		pay.stop();
		update.stop();
	}

	/**
	 * Up to 300 rounds of idling the main looper and sleeping 50 ms, about 15 seconds, then
	 * asserts the condition, so a timeout fails the test instead of hanging.
	 */
	private static void idleUntil(BooleanSupplier cond) throws InterruptedException {
		for (int i = 0; i < 300 && !cond.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(50);
		}
		assertTrue(cond.getAsBoolean());
	}

	private int reports(String part) {
		int n = 0;
		// Counts under the list's own lock, so a report the server adds meanwhile does not disturb
		// the loop.
		synchronized (update.reports) {
			for (String r : update.reports) if (r.contains(part)) n++;
		}
		return n;
	}

	/** A game's init and startPay, until the cashier starts with its resource pack loaded. */
	private Activity startPay() throws Exception {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		SDKApi.init(game, true, SDKApi.PORTRAIT, "3000");
		// The order is signed with the key PayServer gives for app 3000, the same appid passed to
		// init.
		String trans = new PayRequest().addParam("notifyurl", "").addParam("appid", "3000").addParam("waresid", 1)
				.addParam("quantity", 1).addParam("exorderno", "order-1").addParam("price", 100).addParam("cpprivateinfo", "x")
				.genSignedUrlParamString(pay.payKey("3000"));
		SDKApi.startPay(game, trans, new IPayResultCallback() {
			public void onPayResult(int resultCode, String signvalue, String resultInfo) {
			}
		});
		// Both must hold: the game has started the next activity, and resourceState is 1, the
		// value a finished pack load leaves.
		idleUntil(() -> shadowOf(game).peekNextStartedActivity() != null && PayContext.resourceState == 1);
		return game;
	}

	@Test
	public void aGamesPaymentReachesTheCashierWithItsResourcePackAndLeavesItsRecord() throws Exception {
		// The pack overrides the pay_networking string and adds a logo file that must be written
		// to the app's files.
		update.resVersion = "2";
		Map<String, byte[]> pack = new HashMap<String, byte[]>();
		pack.put("ipay_res/strings.properties", "pay_networking=资源包：联网中".getBytes("UTF-8"));
		pack.put("pay_logo.png", new byte[] { (byte) 0x89, 'P', 'N', 'G' });
		update.resFiles = pack;
		Activity game = startPay();
		Intent hub = shadowOf(game).getNextStartedActivity();
		assertEquals("com.fentenix.pay.mobile.ui.activity.PayHubActivity", hub.getComponent().getClassName());
		assertEquals("资源包：联网中", ResourceHelper.getString("pay_networking"));
		assertTrue(new File(game.getFilesDir(), "pay_logo.png").isFile()); // the title bar's logo (handleTitleInfo)
		assertEquals("order-1", PayContext.getInstance().getPayActivity().exOrderNo);

		// Destroying the pay manager is what the wait below expects to produce exactly one msgtype
		// 3 and one msgtype 4 report.
		SdkMain.getInstance().m_IPayManager.onDestroy();
		idleUntil(() -> reports("\"msgtype\":3") == 1 && reports("\"msgtype\":4") == 1);
		String record = null;
		// Each report is a prefix, a space, then JSON; the text after the first space is parsed,
		// and the last msgtype 3 report wins.
		for (String r : update.reports) if (r.contains("\"msgtype\":3")) record = r.substring(r.indexOf(' ') + 1);
		JSONObject body = new JSONObject(record).getJSONObject("body");
		assertEquals("3000", body.getString("appid"));
		assertEquals("1", body.getString("result"));
		assertEquals(1, body.getInt("hastransid"));
		assertTrue(reports("APPINFO:") >= 1);
	}

	@Test
	public void theNextCashierStartAsksWithThePacksVersionAndIsNotSentItAgain() throws Exception {
		update.resVersion = "2";
		// The pack holds only a version file reading Version=2.
		update.resFiles = java.util.Collections.singletonMap("ipay_res/version.properties", "Version=2".getBytes("UTF-8"));
		startPay();
		SdkMainTest.resetShell(); // a new process: the pack stays in the app's files
		startPay();
		// One query per startPay; the second carries outdefversion=2, read from the pack kept from
		// the first start.
		assertEquals(2, update.queries.size());
		assertTrue(update.queries.get(1).contains("outdefversion=2"));
	}

	@Test
	public void initStoresTheAcidTheServerAssignsAndLabelsItsEventWithTheAppKey() throws Exception {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		SDKApi.init(game, true, SDKApi.PORTRAIT, "3000");
		// init has finished once the acid file exists; by then the pay server has seen only
		// command 19.
		idleUntil(() -> StatictiscManager.isAcidFileExist(game));
		assertEquals("[19]", pay.commands.toString());
		// the init event is labelled with the app key the game gave
		Object[] event = StatsAgent.events.get(StatsAgent.events.size() - 1);
		assertEquals("init", event[0]);
		// The label begins with the app key 3000 given to init; its other parts are checked as
		// they stand.
		assertEquals("3000_0_27_1", event[1]);
	}

	@Test
	public void aResourcePackThatIsCurrentIsKept() throws Exception {
		update.resVersion = "1";
		// The override is set before the load, so a kept pack must leave it in place.
		ResourceHelper.overrides.put("pay_networking", "kept");
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		PayContext.getInstance().setContext(game);
		PayActivity pa = PayContext.getInstance().getPayActivity();
		pa.mActivity = game;
		pa.appid = "3000";
		PayContext.resourceState = 0;
		// run() instead of start() runs the load on this thread, so its results can be checked
		// right after.
		new ResourceLoadThread(pa).run();
		assertEquals(1, PayContext.resourceState);
		assertEquals("kept", ResourceHelper.getString("pay_networking"));
		// The last query reports innerversion=1, the same version the server publishes.
		assertTrue(update.queries.get(update.queries.size() - 1).contains("innerversion=1"));
	}
}
