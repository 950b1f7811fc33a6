/*
 * Drives the account SDK's update check under Robolectric, starting from a login through
 * LoginDialog against payServer, whose newVersion array sets the published version and its
 * download URL. awaitUpdateDialog waits for the offer dialog. A declined offer can be brought back
 * with IpayAccountApi.checkUpdate. Accepting it downloads the apk from a local HttpServer into the
 * app's files, shows a progress bar, starts an install intent and then reaches
 * UpdateManager.exitApp, which the NoExit shadow turns into a counter. setUp gives each test a
 * fresh activity through OpenIdHarness.
 */
package com.fentenix.openid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ProgressBar;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, instrumentedPackages = "com.fentenix.openid",
		shadows = AccountUpdateTest.NoExit.class)
public class AccountUpdateTest extends OpenIdHarness {
	/** UpdateManager ends the app after the install intent; here it only counts. */
	@Implements(UpdateManager.class)
	public static class NoExit {
		/**
		 * Counts calls to exitApp; the download test waits for it to reach 1 as the sign that the
		 * install step has run.
		 */
		static int exits;

		@Implementation
		protected static void exitApp() {
			exits++;
		}
	}

	@Before
	public void setUp() throws Exception {
		setUpActivity();
	}

	/**
	 * Polls until a showing dialog with the update title appears that is not previous, so a second
	 * offer after a declined one is told apart from the first; null accepts any.
	 */
	private static AlertDialog awaitUpdateDialog(AlertDialog previous) throws Exception {
		await(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			return d != null && d != previous && d.isShowing() && "版本更新提示".equals(shadowOf(d).getTitle().toString());
		});
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void newerVersionAfterFirstLoginOffersUpdateThenDownloadsAndInstalls() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		byte[] apk = new byte[200 * 1024];
		// Port 0 lets the system pick a free port, read back through getAddress when the download
		// URL is built.
		HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		files.createContext("/game.apk", ex -> {
			ex.sendResponseHeaders(200, apk.length);
			ex.getResponseBody().write(apk);
			ex.close();
		});
		files.start();
		// The URL points at the server just started, so the downloaded bytes are exactly the apk
		// array above.
		payServer.newVersion = new Object[] {"2.0", "http://127.0.0.1:" + files.getAddress().getPort() + "/game.apk", 0, 1};
		server.addUser("updater", "pw", "");
		LoginDialog login = openLogin();
		login.userNameET.setText("updater");
		login.userPwdET.setText("pw");
		login.loginBtn.performClick();

		AlertDialog offer = awaitUpdateDialog(null);
		assertEquals(34950, code);
		assertEquals("检测到新版本，建议更新后再使用。", shadowOf(offer).getMessage().toString());
		// Declining only closes the offer; nothing is downloaded and exitApp is not reached.
		offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(offer.isShowing());

		// A direct check brings the offer back; awaitUpdateDialog is given the declined dialog so
		// it waits for a new one.
		IpayAccountApi.checkUpdate(api, act, "openid-app");
		offer = awaitUpdateDialog(offer);
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(() -> NoExit.exits == 1);
		// Once exitApp has counted 1, the latest dialog is the download progress dialog.
		AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
		// stop(0) shuts the server without waiting for open exchanges, which is fine since the
		// download already ended.
		files.stop(0);
		// The bar is found by its fixed view id; 99 or more means the progress reached the end of
		// the 200 KB file.
		assertTrue(((ProgressBar) progress.findViewById(26200)).getProgress() >= 99);
		// The apk is saved in the app's files directory as the package name plus .apk, and must
		// hold every served byte.
		File saved = new File(act.getFilesDir(), act.getPackageName() + ".apk");
		assertEquals(apk.length, saved.length());
		Intent install = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(saved.getPath(), install.getData().getPath());
	}

	@Test
	public void theDownloadPromptShowsItsButtonsAndDismisses() {
		DownLoadDialogPrompt prompt = new DownLoadDialogPrompt(act);
		prompt.show();
		assertTrue(prompt.getDialog().isShowing());
		assertEquals("下载", prompt.downLoadBtn.getText().toString());
		prompt.dismiss();
		assertFalse(prompt.getDialog().isShowing());
	}

	@Test
	public void anOlderPublishedVersionIsNotOffered() throws Exception {
		payServer.newVersion = new Object[] {"0.9", "http://127.0.0.1:1/game.apk", 0, 1};
		// Cleared so the wait below sees only the commands this login sends.
		payServer.commands.clear();
		server.addUser("keeper", "pw", "");
		LoginDialog login = openLogin();
		login.userNameET.setText("keeper");
		login.userPwdET.setText("pw");
		login.loginBtn.performClick();

		// the check's progress closes, and no offer follows it
		await(() -> payServer.commands.contains(18) && ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog
				&& !ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
