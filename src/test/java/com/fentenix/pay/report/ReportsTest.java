package com.fentenix.pay.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fentenix.mpay.main.SdkMainTest;
import com.fentenix.pay.InFlight;
import com.fentenix.pay.api.android.StatictiscManager;
import com.fentenix.pay.api.android.statistics.AppInfo;
import com.fentenix.pay.mobile.iapppaysecservice.utils.NetworkUtils;
import com.fentenix.pay.mobile.protocol.response.AcidResponse;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.update.UpdateServer;
import unnamed.AcidCallback;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReportsTest {
	private UpdateServer server;
	private Activity act;

	@Before
	public void setUp() throws Exception {
		InFlight.track();
		server = UpdateServer.start();
		server.useFor();
		act = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		InFlight.settle();
		server.stop();
	}

	/**
	 * Server threads add to reports, so counting holds its lock. The prefix is matched after
	 * "/statistics ".
	 */
	private int posts(String prefix) {
		int n = 0;
		synchronized (server.reports) {
			for (String r : server.reports) if (r.startsWith("/statistics " + prefix)) n++;
		}
		return n;
	}

	private String useSeq() {
		AppInfo info = new AppInfo();
		// The use sequence is read back from the stored app_flag value.
		info.parseJson(NetworkUtils.getStoredValue(act, "app_flag"));
		return info.appuseseq;
	}

	@Test
	public void appInfoIsPostedEachStartAndTerminalInfoOnlyUntilItsFlagsAreStored() throws Exception {
		StatictiscManager.getInstance().start(act, "3000");
		// The first start posts app info with appuseseq 1 and both terminal infos once.
		SdkMainTest.waitFor(() -> posts("TERMINAL4HARD:") == 1 && posts("TERMINAL4SOFT:") == 1);
		assertEquals(1, posts("APPINFO:"));
		assertEquals("1", useSeq());
		assertEquals(1, new JSONObject(server.reports.get(0).substring("/statistics APPINFO:".length())).getInt("appuseseq"));
		// Waits for the soft flag to be stored; a second start before that would post the terminal
		// infos again.
		SdkMainTest.waitFor(() -> NetworkUtils.readFlag(act, "terminal_soft_flag").length() > 0);

		StatictiscManager.getInstance().start(act, "3000");
		SdkMainTest.waitFor(() -> posts("APPINFO:") == 2);
		// Gives any extra terminal post time to arrive, so the counts of 1 below prove none was
		// sent.
		Thread.sleep(500);
		assertEquals(1, posts("TERMINAL4HARD:"));
		assertEquals(1, posts("TERMINAL4SOFT:"));
		assertEquals("2", useSeq());
	}

	@Test
	public void theServersAcidIsWrittenAndReadBack() {
		AcidResponse resp = new AcidResponse();
		resp.acid = "ACID-7";
		// onPostExeute is called as named, as the server's reply would be.
		new AcidCallback(StatictiscManager.getInstance(), act).onPostExeute(resp);
		assertTrue(StatictiscManager.isAcidFileExist(act));
		assertEquals("ACID-7", StatictiscManager.readAcidFromFile(act));
	}

	@Test
	public void eventsAreKeptUntilFlushSendsThemAsOneMessage() throws Exception {
		EventReporter.init(act);
		final EventReporter er = EventReporter.getInstance(act);
		er.report(1101, "imei_mobile");
		er.reportResult(1210, "1001");
		er.setTransKey("tk");
		er.setAppId("3000");
		er.flush();
		// flush sends both events as one message (msgtype 4, eventnum 2) and then empties the
		// stored events.
		SdkMainTest.waitFor(() -> server.reports.size() == 1 && EventReporter.getPreferences(er).getAll().isEmpty());
		JSONObject msg = new JSONObject(server.reports.get(0).substring("/report ".length()));
		assertEquals(4, msg.getInt("msgtype"));
		assertEquals(2, msg.getInt("eventnum"));
		assertEquals("tk", msg.getString("transseq"));
		assertEquals("3000", msg.getString("waresid"));
	}
}
