import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fentenix.mpay.main.SDKApi;
import com.fentenix.mpay.tools.PayRequest;
import com.fentenix.pay.InFlight;
import com.selrovan.store.CALLEntity;
import com.selrovan.usersdk.YYHAccountCenter;
import com.selrovan.usersdk.YYHLoginActivity;
import com.selrovan.usersdk.YYHSplashActivity;
import com.selrovan.usersdk.YYHToolbarActivity;
import com.selrovan.usersdk.YYHToolbarService;
import com.selrovan.util.Res;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.pay.PayServer;
import standin.user.UserServer;

/**
 * The README's start: plays a game's part under Robolectric (which starts the SDK's application
 * as Android does), against the user-account stand-in, and prints what each screen shows and what
 * comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

	@Test
	public void run() throws Exception {
		// Robolectric starts the manifest's application, so this prints which SDK application
		// class ran.
		System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
		UserServer server = UserServer.start();

		// Splash: the game sets the listener and starts the screen with orientation and animTime.
		YYHSplashActivity.mListener = () -> System.out.println("splash: onAnimOver");
		Activity splash = Robolectric.buildActivity(YYHSplashActivity.class,
				new Intent().putExtra("orientation", 1).putExtra("animTime", 500L)).setup().get();
		show("splash", splash);
		// Returns once the splash calls finish, or after 600 rounds even if it never does.
		waitFor(splash);
		System.out.println("splash finished: " + splash.isFinishing());

		// Login: startActivityForResult with the game's cpinfo.
		CALLEntity cp = new CALLEntity();
		cp.appid = "10001";
		cp.appkey = "demo-key";
		cp.pkgName = "com.example.game";
		cp.jarVersion = 42564;
		Intent in = new Intent().putExtra("cpinfo", cp.convert2PureJSONObject().toString());
		Activity login = Robolectric.buildActivity(YYHLoginActivity.class, in).setup().get();
		show("login", login);
		// The account must exist on the server before the login click is sent.
		server.register("player01", "secret1");
		System.out.println("typing player01 / secret1, tapping 登录");
		((TextView) login.findViewById(Res.getValue("id", "et_username"))).setText("player01");
		((TextView) login.findViewById(Res.getValue("id", "et_password"))).setText("secret1");
		login.findViewById(Res.getValue("id", "tv_login")).performClick();
		waitFor(login);
		// Null when login set no result, and then the ticket lookup below fails.
		Intent data = shadowOf(login).getResultIntent();
		System.out.println("login result " + shadowOf(login).getResultCode() + ": " + (data == null ? null : data.getStringExtra("data")));

		// Account center: cpinfo, the ticket the login gave and a start page (1, the gift codes).
		String ticket = new org.json.JSONObject(data.getStringExtra("data")).getString("ticket");
		Activity center = Robolectric.buildActivity(YYHAccountCenter.class, new Intent().putExtra("cpinfo", cp.convert2PureJSONObject().toString())
				.putExtra("crtAccountTicket", ticket).putExtra("startPage", 1)).setup().get();
		// Sixty rounds give 3 s of looper time for the center's requests to answer. The real sleep
		// lets worker threads run.
		for (int i = 0; i < 60; i++) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			Thread.sleep(10);
		}
		show("account center", center);

		// Floating toolbar: the service with actionType 1 shows the ball; a tap on it opens the menu with the same extras.
		Intent bar = new Intent().putExtra("actionType", 1).putExtra("cpinfo", cp.convert2PureJSONObject().toString())
				.putExtra("crtAccountTicket", ticket);
		// Flags 0 and startId 1, as a single first start would pass.
		YYHToolbarService service = Robolectric.buildService(YYHToolbarService.class, bar).create().startCommand(0, 1).get();
		// One second of looper time, so the ball is up before its visibility is read.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		System.out.println("toolbar ball shown: " + service.toolbar.visible);
		// putExtra changes the same intent, so the menu gets the service's extras plus
		// account_name.
		show("toolbar menu", Robolectric.buildActivity(YYHToolbarActivity.class, bar.putExtra("account_name", "player01")).setup().get());

		// Payment SDK: init, then startPay with trans data signed by the game's pay key (which the
		// payment stand-in issues); the cashier shows, the player backs out and confirms.
		InFlight.track();
		PayServer pay = new PayServer();
		pay.useFor();
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		SDKApi.init(game, true, SDKApi.PORTRAIT, "3000");
		String trans = new PayRequest().addParam("notifyurl", "").addParam("appid", "3000").addParam("waresid", 1)
				.addParam("quantity", 1).addParam("exorderno", "demo-1").addParam("price", 100)
				.addParam("cpprivateinfo", "demo").genSignedUrlParamString(pay.payKey("3000"));
		// An array so the lambda can write it. It stays 0 if the callback never runs.
		int[] code = { 0 };
		SDKApi.startPay(game, trans, (c, sign, info) -> code[0] = c);
		// Up to 300 rounds (15 s of looper time) until the SDK asks to start the cashier. Peek
		// leaves the intent queued.
		for (int i = 0; i < 300 && shadowOf(game).peekNextStartedActivity() == null; i++) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			Thread.sleep(10);
		}
		// Robolectric records a started activity but does not launch it, so the test builds it
		// from this intent.
		Intent cashier = shadowOf(game).getNextStartedActivity();
		// Built by class name, so the test runs whichever cashier activity the SDK chose.
		Activity hub = Robolectric.buildActivity(Class.forName(cashier.getComponent().getClassName()).asSubclass(Activity.class), cashier).setup().get();
		ShadowLooper.idleMainLooper();
		show("cashier " + hub.getClass().getSimpleName(), hub);
		// Back on the cashier asks for confirmation instead of leaving at once.
		hub.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowLooper.idleMainLooper();
		Dialog confirm = ShadowDialog.getLatestDialog();
		StringBuilder asked = new StringBuilder();
		texts(confirm.getWindow().getDecorView(), asked);
		System.out.println("back key asks:" + asked + ", tapping 确定");
		confirm.findViewById(Res.getValue("id", "dlg_sure")).performClick();
		ShadowLooper.idleMainLooper();
		// 0 here means no result reached the callback.
		System.out.println("pay result code: " + code[0]);
		InFlight.settle();
		pay.stop();
	}

	static void show(String screen, Activity a) {
		StringBuilder out = new StringBuilder();
		texts(a.getWindow().getDecorView(), out);
		// Prints "(no text)" when no visible view carries text.
		System.out.println(screen + " shows:" + (out.length() == 0 ? " (no text)" : out));
	}

	/**
	 * Depth-first. A hidden view drops its whole subtree. An EditText adds its hint, not its typed
	 * text, and an empty TextView adds nothing.
	 */
	static void texts(View v, StringBuilder out) {
		if (!v.isShown())
			return;
		if (v instanceof EditText)
			out.append(" [").append(((EditText) v).getHint()).append("]");
		else if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			out.append(" «").append(((TextView) v).getText()).append("»");
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			texts(((ViewGroup) v).getChildAt(i), out);
	}

	/**
	 * At most 600 rounds (30 s of looper time). It never throws, so callers print the finishing
	 * state themselves.
	 */
	static void waitFor(Activity a) throws InterruptedException {
		for (int i = 0; i < 600 && !a.isFinishing(); i++) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			Thread.sleep(10);
		}
	}
}
