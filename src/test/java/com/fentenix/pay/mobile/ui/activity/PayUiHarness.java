package com.fentenix.pay.mobile.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.fentenix.mpay.ifmgr.IPayResultCallback;
import com.fentenix.mpay.main.SDKApi;
import com.fentenix.mpay.main.SdkMainTest;
import com.fentenix.mpay.tools.PayRequest;
import com.fentenix.openid.AccountCacheHelper;
import com.fentenix.pay.InFlight;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import standin.accounts.AccountServer;
import standin.pay.PayServer;

/** Plays the game's part against the payment stand-in: init, startPay, and the screens that follow. */
public class PayUiHarness implements IPayResultCallback {
	public final PayServer server;
	public final AccountServer accounts;
	public final Activity game;
	public int code;

	/**
	 * Tracking starts before anything can start background work. The SDK and account statics are
	 * reset so no state leaks from an earlier test. The accounts URL property is set before
	 * player1 is saved.
	 */
	public PayUiHarness() throws Exception {
		InFlight.track();
		SdkMainTest.resetShell();
		SdkMainTest.freshAccountApi();
		server = new PayServer();
		server.useFor();
		game = Robolectric.buildActivity(Activity.class).setup().get();
		accounts = new AccountServer();
		System.setProperty("host.accounts", accounts.url());
		AccountCacheHelper.getInstance().saveAccount(game, "player1", "1", accounts.addUser("player1", "secret", "13800000000"));
	}

	@Override
	public void onPayResult(int resultCode, String signValue, String resultInfo) {
		// 0 means no result yet; tests wait for code != 0.
		code = resultCode;
	}

	public void startPay(int price) throws Exception {
		startPay(price, false);
	}

	public void startPay(int price, boolean mini) throws Exception {
		SDKApi.init(game, mini, 1, "1");
		SDKApi.startPay(game, trans(price), this);
	}

	public String trans(int price) throws Exception {
		return new PayRequest().addParam("appid", "3000").addParam("waresid", 1).addParam("quantity", 1).addParam("exorderno", "o1")
				.addParam("price", price).addParam("cpprivateinfo", "x")
				.genSignedUrlParamString(server.payKey("3000"));
	}

	/** Presses a button (dlg_sure, dlg_cancel) of the dialog on top. */
	public static void press(String id) {
		android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		// Runs the main looper after the click so the screens and dialogs it starts are in place.
		d.findViewById(com.fentenix.pay.mobile.ui.util.ResourceUtil.getId(d.getContext(), id)).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper and waits (for the stand-in's replies) until cond holds. */
	public void until(BooleanSupplier cond) throws InterruptedException {
		// At most 200 rounds, each moving the main looper 100 ms and sleeping 20 ms so server
		// threads can answer. The state is printed before the assertion fails.
		for (int i = 0; i < 200 && !cond.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
		if (!cond.getAsBoolean()) System.out.println("STUCK commands=" + server.commands + " code=" + code + " dialog=" + dialogText() + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		assertTrue(cond.getAsBoolean());
	}

	/** Waits for the next start of this screen from the given activity and takes its intent. */
	public Intent until(Activity from, Class<?> type) throws InterruptedException {
		// Peeks rather than takes, so only a matching next start is consumed. An earlier unrelated
		// start blocks the wait until it times out.
		until(() -> peek(from, type) != null);
		return shadowOf(from).getNextStartedActivity();
	}

	/** The next screen started from the given activity, built and resumed. */
	public <T extends Activity> T open(Activity from, Class<T> type) throws InterruptedException {
		until(() -> peek(from, type) != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		// setup runs create, start and resume on the screen.
		ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return c.get();
	}

	private static Intent peek(Activity from, Class<?> type) {
		Intent i = shadowOf(from).peekNextStartedActivity();
		// Matches on the component class name. An intent with no component never matches.
		return i != null && i.getComponent() != null && i.getComponent().getClassName().equals(type.getName()) ? i : null;
	}

	/** startPay, then the full cashier. */
	public PayHubActivity hub(int price) throws Exception {
		startPay(price);
		return open(game, PayHubActivity.class);
	}

	/** Chooses the row of this pay type in the hub's list. */
	public void choose(PayHubActivity hub, int type) {
		choose(hub, "ll_pay_list", hub.payTypes, type);
	}

	/** Chooses the row of this pay type in a screen's list (held in the layout with this id). */
	public void choose(Activity a, String listId, java.util.List types, int type) {
		android.view.ViewGroup list = (android.view.ViewGroup) a.findViewById(com.fentenix.pay.mobile.ui.util.ResourceUtil.getId(a, listId));
		// The layout must hold the ListView as the first child of its first child.
		android.widget.ListView lv = (android.widget.ListView) ((android.view.ViewGroup) list.getChildAt(0)).getChildAt(0);
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			// The types list must line up with the adapter rows by position.
			if (((com.fentenix.pay.mobile.protocol.schema.PayTypeInfo) types.get(i)).type == type) {
				lv.performItemClick(null, i, i);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no row for type " + type);
	}

	public static String dialogText() {
		android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		if (d == null || !d.isShowing()) return null;
		android.view.View v = d.findViewById(com.fentenix.pay.mobile.ui.util.ResourceUtil.getId(d.getContext(), "dlg_tv"));
		// Null when no dialog is showing. A dialog without dlg_tv yields its toString, so text
		// comparisons fail instead of throwing.
		return v instanceof android.widget.TextView ? ((android.widget.TextView) v).getText().toString() : d.toString();
	}

	/** Lets what the test started finish, then stops the stand-ins. */
	public void stop() {
		// Settles the work the test started before the servers stop, so no request reaches a
		// closed server.
		InFlight.settle();
		server.stop();
		accounts.stop();
	}
}
