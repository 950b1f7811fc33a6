package com.fentenix.mpay.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.fentenix.mpay.downmgr.DownLoadService;
import com.fentenix.mpay.secmgr.SDKSec;
import com.fentenix.pay.InFlight;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.pay.PayServer;
import standin.update.UpdateServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SdkMainTest {
	private UpdateServer server;
	private PayServer pay;

	/** A fresh shell, as in a new process. */
	public static void resetShell() throws Exception {
		// Clearing the static instance makes getInstance build a new shell.
		Field f = SdkMain.class.getDeclaredField("m_SdkMain");
		f.setAccessible(true);
		f.set(null, null);
		// the cashier is one object per process: each test starts as a new process
		Field pa = com.fentenix.pay.mobile.iapppaysecservice.PayContext.class.getDeclaredField("payActivity");
		pa.setAccessible(true);
		pa.set(com.fentenix.pay.mobile.iapppaysecservice.PayContext.getInstance(), null);
		// and no resource pack loaded yet
		com.fentenix.pay.mobile.iapppaysecservice.PayContext.resourceState = 0;
		com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper.overrides.clear();
		// Static retry count. Without the reset, an earlier test's retries carry over.
		DownLoadService.mRetryCount = 0;
	}

	/** A fresh pay account API, as in a new process: the singleton keeps an earlier test's dialogs and login. */
	public static com.fentenix.openid.IpayAccountApi freshAccountApi() {
		try {
			Field f = com.fentenix.openid.IpayAccountApi.class.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, new com.fentenix.openid.IpayAccountApi());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return com.fentenix.openid.IpayAccountApi.getInstance();
	}

	public static void waitFor(BooleanSupplier cond) throws InterruptedException {
		// Polls up to 200 × 50 ms (10 s of real time), then asserts, so a timeout fails instead of
		// passing silently.
		for (int i = 0; i < 200 && !cond.getAsBoolean(); i++) Thread.sleep(50);
		assertTrue(cond.getAsBoolean());
	}

	@Before
	public void setUp() throws Exception {
		InFlight.track();
		resetShell();
		pay = new PayServer(); // the loaded plugin asks it for the ACID
		pay.useFor();
		server = UpdateServer.start();
		server.useFor();
		server.publish("1.0.1", 1);
	}

	@After
	public void tearDown() {
		InFlight.settle();
		pay.stop();
		server.stop();
	}

	/** Runs the update service startInit started, then the shell's check that unpacks and loads the plugin. */
	private static void loadPlugin(Activity act) throws InterruptedException {
		// startInit only queues the service intent; Robolectric does not run it, so it is built
		// here.
		Intent intent = shadowOf(act).getNextStartedService();
		assertEquals("action_check_update", intent.getAction());
		final ServiceController<DownLoadService> service = Robolectric.buildService(DownLoadService.class, intent).create()
				.startCommand(0, 1);
		waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
		// Five seconds of looper time to deliver the shell's check after the download.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		// Waits until state leaves 1, whatever it becomes; callers assert the outcome.
		waitFor(() -> SdkMain.getInstance().state != 1);
	}

	@Test
	public void startInitDownloadsAndUnpacksThePluginThenLoadsIt() throws Exception {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		final SdkMain main = SdkMain.getInstance();
		main.startInit(act, 1, "1000");
		// State 1 right after startInit: the plugin is not loaded yet.
		assertEquals(1, main.state);
		loadPlugin(act);

		assertTrue(new File(main.getSDKPath(), "main.jar").isFile());
		assertEquals("1.0.1", SDKSec.getAppSdkVersion());
		// The unpacked main.jar holds no dex; the class loader's parent has PayProxy, which then loads.
		assertEquals(2, main.state);
		assertTrue(main.m_IPayManager instanceof com.fentenix.pay.api.android.PayProxy);
	}

	@Test
	public void startPayWhileThePluginLoadsStartsThePayOnceLoaded() throws Exception {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		SdkMain.getInstance().startInit(act, 1, "1000");
		int[] code = { 0 };
		// Called while state is still 1, so the pay has to wait and run only after the load.
		SDKApi.startPay(act, "appid=3000&waresid=1&quantity=1&exorderno=o1&price=100", (c, s, i) -> code[0] = c);
		loadPlugin(act);
		// Looper time for the waiting pay to reach the cashier and answer.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(1002, code[0]); // the cashier's answer to trans data without a sign
	}

	@Test
	public void aWrongOrientationTypeShowsTheAlert() {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		// Only 0 and 1 are accepted; 5 raises the alert whose text is checked verbatim.
		SdkMain.getInstance().startInit(act, 5, "1000");
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("横竖屏类型参数sdkType只能为0或1", shadowOf(alert).getMessage().toString());
	}
}
