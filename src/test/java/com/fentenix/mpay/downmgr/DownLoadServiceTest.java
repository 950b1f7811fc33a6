package com.fentenix.mpay.downmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.fentenix.mpay.filemgr.ZIPTool;
import com.fentenix.mpay.main.SdkMain;
import com.fentenix.mpay.main.SdkMainTest;
import com.fentenix.mpay.secmgr.EncTool;
import com.fentenix.mpay.secmgr.FileHelper;
import com.fentenix.mpay.secmgr.SDKSec;
import com.fentenix.mpay.tools.Constants;
import com.fentenix.pay.InFlight;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import standin.update.UpdateServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DownLoadServiceTest {
	private UpdateServer server;
	private Application app;

	@Before
	public void setUp() throws Exception {
		InFlight.track();
		// Static SDK state from an earlier test would leak in otherwise.
		SdkMainTest.resetShell();
		app = RuntimeEnvironment.getApplication();
		SdkMain.getInstance().appContext = app;
		// Ends with a separator because pubDir concatenates onto it.
		Constants.SD_PATH = app.getFilesDir().getAbsolutePath() + File.separator;
		server = UpdateServer.start();
		server.useFor();
		// Type 1 matches the apptype and the zip names used below.
		server.publish("1.0.1", 1);
	}

	@After
	public void tearDown() {
		InFlight.settle();
		server.stop();
	}

	private File pubDir() {
		// mkdirs on every call. A false result for an existing folder is ignored.
		File dir = new File(Constants.SD_PATH + ".baidu_proxy/fentenix");
		dir.mkdirs();
		return dir;
	}

	@Test
	public void serviceResumesThePartialDownloadOfTheNewerVersionAndStops() throws Exception {
		// Half the zip sits as .tmp and the tmp SDKInfo names that version, so the service should
		// resume rather than restart.
		int half = server.sdkZip.length / 2;
		FileOutputStream out = new FileOutputStream(new File(pubDir(), "fentenix_1.0.1_1.zip.tmp"));
		out.write(server.sdkZip, 0, half);
		out.close();
		SDKInfo tmp = new SDKInfo();
		tmp.apptype = 1;
		tmp.version = "1.0.1";
		HttpDownload.setTmpSDKInfo(tmp);

		Intent intent = new Intent(app, DownLoadService.class).setAction("action_check_update")
				.putExtra("app_newest_ver", "1.0.0").putExtra("app_type", 1).putExtra("app_platformid", "fentenix")
				.putExtra("phone_resolution", "320*480").putExtra("wares_id", "1000");
		final ServiceController<DownLoadService> service = Robolectric.buildService(DownLoadService.class, intent).create()
				.startCommand(0, 1);
		SdkMainTest.waitFor(() -> shadowOf(service.get()).isStoppedBySelf());

		// Exactly one ranged request, from the first missing byte. For example, a 1001-byte zip
		// gives half 500 and "bytes=500-".
		assertEquals("[bytes=" + half + "-]", server.ranges.toString());
		SDKInfo pub = HttpDownload.getDownloadedSDKInfo(1);
		assertEquals("1.0.1", pub.version);
		assertTrue(SDKSec.isPubSdkValid(pub));
		// The whole file's MD5 matches the published zip only if the resumed bytes were appended
		// in place.
		assertEquals(UpdateServer.md5(server.sdkZip), EncTool.md5TextFile(new File(pub.path)));
	}

	@Test
	public void aZipWhoseMd5DiffersIsDroppedAndAZipLeavingItsFolderIsRefused() throws Exception {
		String link = server.url + "/sdk/fentenix_1.0.1_1.zip";
		// Two links joined by & with an MD5 of "0123" that cannot match, so the result is 1010.
		int r = HttpDownload.getInstance().download(app, link + "&" + link, server.sdkZip.length, "0123", 1, null);
		assertEquals(1010, r);
		// A mismatched download leaves no .tmp and records no version.
		assertFalse(new File(pubDir(), "fentenix_1.0.1_1.zip.tmp").exists());
		assertEquals("", HttpDownload.getDownloadedSDKInfo(1).version);

		File evil = new File(pubDir(), "evil.zip");
		ZipOutputStream z = new ZipOutputStream(new FileOutputStream(evil));
		// "../" from out resolves into pubDir, so nothing may appear there.
		z.putNextEntry(new ZipEntry("../outside.txt"));
		z.write(1);
		z.close();
		assertFalse(ZIPTool.zip2dir(evil, new File(pubDir(), "out").getPath()));
		assertFalse(new File(pubDir(), "outside.txt").exists());
	}

	@Test
	public void versionsCompareByNumbers() {
		// Parts compare as numbers: 10 beats 9. An empty version is older than any other, and
		// trailing zeros count as equal.
		assertTrue(FileHelper.isNewer("1.10", "1.9"));
		assertTrue(FileHelper.isNewer("1.0.1", ""));
		assertFalse(FileHelper.isNewer("1.0", "1.0.0"));
		assertFalse(FileHelper.isNewer("", "1.0"));
		assertFalse(FileHelper.isNewer("1.2", "1.10"));
	}
}
