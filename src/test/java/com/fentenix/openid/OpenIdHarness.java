package com.fentenix.openid;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.fentenix.mpay.main.SdkMainTest;
import com.fentenix.pay.InFlight;

import java.util.concurrent.Callable;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.accounts.AccountServer;
import standin.pay.PayServer;

/** Shared by the openid tests: the account and payment stand-ins, an activity, a result holder and waiting. */
abstract class OpenIdHarness implements IAccountCallback, BindMobileCallback {
	static AccountServer server;
	static PayServer payServer;
	final IpayAccountApi api = SdkMainTest.freshAccountApi();
	Activity act;
	int code;
	String name;

	static void startServer() throws Exception {
		// Created once and shared by every class using the harness; setUp resets only the notice
		// and the new version.
		if (server == null) {
			server = new AccountServer();
			payServer = new PayServer();
		}
		// no notice or new version left by an earlier class
		payServer.notice = "";
		payServer.newVersion = null;
		payServer.useFor();
		// Set again on each setUp, since other test classes point this property at an account
		// server of their own.
		System.setProperty("host.accounts", server.url());
	}

	void setUpActivity() throws Exception {
		// Tracking starts before anything in setUp can start an AsyncTask, so those are waited for
		// too.
		InFlight.track();
		startServer();
		act = Robolectric.buildActivity(Activity.class).setup().get();
		code = 0;
	}

	/** The stand-ins stay up for the next class: a request still under way would be answered inside the next test. */
	@After
	public void settle() {
		InFlight.settle();
	}

	@Override
	public void onCallBack(int code, String name, int uid) {
		this.code = code;
		this.name = name;
	}

	@Override
	public void onCallBack(int code, String value) {
		this.code = code;
		this.name = value;
	}

	static void await(Callable<Boolean> done) throws Exception {
		// Up to 1000 rounds of 10 ms, about ten seconds. The final idle and assert let a condition
		// met on the last round pass, and turn a timeout into a failure.
		for (int i = 0; i < 1000 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(done.call());
	}

	static void awaitToast(String text) throws Exception {
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The latest shown dialog once it holds a view with this id. */
	static Dialog awaitDialogWith(int id) throws Exception {
		await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(id) != null);
		return ShadowDialog.getLatestDialog();
	}

	/** Opens the login dialog as the cashier does when no account is remembered. */
	LoginDialog openLogin() throws Exception {
		api.autoLogin(act, "openid-app", this);
		await(() -> api.loginDialog != null && api.loginDialog.getDialog().isShowing());
		return api.loginDialog;
	}

	/** Gets a code from the stand-in for the bind dialog's phone, then binds it. */
	void bindPhone(BindMobileDialog bind, String phone) throws Exception {
		// A code left by an earlier request must not count, so the wait needs a new one.
		String before = server.lastCode();
		bind.phoneEdit.setText(phone);
		bind.vCodeBtn.performClick();
		await(() -> server.lastCode() != null && !server.lastCode().equals(before) && "获取验证码成功！".equals(ShadowToast.getTextOfLatestToast()));
		bind.vCodeEdit.setText(server.lastCode());
		bind.bindBtn.performClick();
	}
}
