/*
 * Drives YYHLoginActivity under Robolectric. Each test launches the activity with game info from
 * Game.cpinfo, works its views by resource name through Game's type, click and find helpers, and
 * waits on fake account servers for a result or a toast. The tests cover password, ticket, quick
 * and third-party login, sub-accounts, both kinds of registration and both password resets.
 * YYHLoginActivity.mCallBack is static and shared, so a test that sets it must clear it again.
 */
package com.selrovan.usersdk;

import static com.selrovan.usersdk.Game.click;
import static com.selrovan.usersdk.Game.find;
import static com.selrovan.usersdk.Game.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.fentenix.pay.InFlight;
import com.selrovan.model.ErrorMsg;
import com.selrovan.model.LoginErrorMsg;
import com.selrovan.store.CALLEntity;
import com.selrovan.util.Res;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class YYHLoginActivityTest {
	@Rule
	public final TestRule inFlight = InFlight.rule();

	static void toast(String text) {
		// Waits until the latest toast has exactly this text.
		Game.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	static YYHLoginActivity formWith(String user, String password) {
		YYHLoginActivity a = Game.launch(Game.cpinfo());
		type(a, "et_username", user);
		type(a, "et_password", password);
		// Returns right after the tap; callers wait for the result or a toast themselves.
		click(a, "tv_login");
		return a;
	}

	/** Taps quick login and waits until the quick account's name fills the username field. */
	static TextView quickLogin(YYHLoginActivity a) {
		click(a, "rl_btn_fast");
		TextView name = find(a, "et_username");
		Game.until(() -> name.getText().length() > 0);
		return name;
	}

	/** A game whose last login (appid+pkgName entry) holds user's ticket, so a launch logs in by ticket. */
	static CALLEntity loggedIn(String user) {
		CALLEntity game = Game.cpinfo();
		Servers.users.register(user, "secret1");
		// Both ticket fields get the same fresh ticket, and addCALLEntity saves the entry that the
		// next launch looks up.
		game.lastAccTicket = game.accTicket = Servers.users.login(user, "secret1");
		AccountManager.addCALLEntity(game);
		return game;
	}

	/**
	 * The result's ticket must match both the one the server issued for this user and the one
	 * SDKApplication now holds.
	 */
	@Test
	public void passwordLoginFinishesWithTheAccountAndStoresItsTicket() throws Exception {
		Servers.start();
		Servers.users.register("player01", "secret1");
		YYHLoginActivity a = formWith("player01", "secret1");
		JSONObject data = Game.result(a);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals("player01", data.getString("user_name"));
		assertEquals(Servers.users.ticketOfUser("player01"), data.getString("ticket"));
		assertEquals(data.getString("ticket"), SDKApplication.getTicket());
	}

	@Test
	public void wrongOrShortPasswordKeepsTheForm() throws Exception {
		Servers.start();
		Servers.users.register("player02", "secret1");
		// wrong12 has six characters, so it passes the length rule and is refused by the server
		// instead.
		YYHLoginActivity a = formWith("player02", "wrong12");
		toast("密码错误");
		assertFalse(a.isFinishing());
		assertTrue(find(a, "rl_login").isShown());
		// Too short: refused before any request (a request for this unknown name would toast 账号不存在).
		a = formWith("nobody", "12345");
		// One second of main-looper time gives a request's toast room to appear before the check.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals("密码长度需6-18位", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
	}

	@Test
	public void storedTicketLogsInSilentlyBehindTheTicketDialog() throws Exception {
		// The ticket dialog is already showing when the launch returns, and it closes once the
		// result arrives.
		YYHLoginActivity a = Game.launch(loggedIn("player04"));
		assertTrue(ShadowDialog.getLatestDialog() instanceof TicketLoginDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("player04", Game.result(a).getString("user_name"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void expiredTicketShowsTheLoginForm() throws Exception {
		CALLEntity game = loggedIn("player05");
		// Expiring the stored ticket makes the silent login fail, so the activity shows the form
		// instead of finishing.
		Servers.users.expire(game.lastAccTicket);
		YYHLoginActivity a = Game.launch(game);
		Game.until(() -> find(a, "rl_login") != null && find(a, "rl_login").isShown());
		assertFalse(a.isFinishing());
	}

	@Test
	public void ticketDialogCreatesASubAccountThenSwitchesBack() throws Exception {
		CALLEntity game = loggedIn("player06");
		YYHLoginActivity a = Game.launch(game);
		// The ticket dialog's button opens the sub-account dialog.
		click(ShadowDialog.getLatestDialog(), "yyh_dialog_tv_btn");
		Game.until(() -> ShadowDialog.getLatestDialog() instanceof SubAccountDialog);
		SubAccountDialog list = (SubAccountDialog) ShadowDialog.getLatestDialog();
		click(list, "tv_btn_register_sub_account");
		((TextView) list.findViewById(Res.getValue("id", "et_sub_acc_nickname"))).setText("小号");
		click(list, "tv_btn_sub_create_login");
		JSONObject sub = Game.result(a);
		assertEquals("小号", sub.getString("nick_name"));
		assertEquals(Servers.users.ticketOfUser(sub.getString("user_name")), sub.getString("ticket"));
		// The next launch logs in the sub-account by ticket; its dialog lists both and switches back.
		YYHLoginActivity b = Game.launch(game);
		click(ShadowDialog.getLatestDialog(), "yyh_dialog_tv_btn");
		// Must be a new dialog, not the list left over from the first launch.
		Game.until(() -> ShadowDialog.getLatestDialog() instanceof SubAccountDialog && ShadowDialog.getLatestDialog() != list);
		SubAccountDialog again = (SubAccountDialog) ShadowDialog.getLatestDialog();
		assertEquals(2, again.accounts.size());
		((ListView) again.findViewById(Res.getValue("id", "lv_account_list"))).performItemClick(null, 0, 0);
		assertEquals("player06", Game.result(b).getString("user_name"));
	}

	@Test
	public void backCancelsTheFormAndTheTicketDialogTellsTheGame() throws Exception {
		YYHLoginActivity a = Game.launch(Game.cpinfo());
		a.onBackPressed();
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
		List<Integer> codes = new ArrayList<Integer>();
		// Set after the first launch so that only the ticket dialog's back press reaches it;
		// onLoginError records each code.
		YYHLoginActivity.mCallBack = new CallBackListener() {
			public void onError(Activity act, ErrorMsg msg) {
			}

			public void onLoginError(Activity act, LoginErrorMsg msg) {
				codes.add(msg.code);
			}

			public void onLoginSuccess(Activity act, Account account) {
			}
		};
		try {
			Game.launch(loggedIn("player07"));
			ShadowDialog.getLatestDialog().onBackPressed();
			// Backing out of the ticket dialog reaches the game as a login error with code 100.
			assertEquals(100, (int) codes.get(0));
		} finally {
			// Cleared in finally because the field is static and would otherwise carry into later
			// tests.
			YYHLoginActivity.mCallBack = null;
		}
	}

	@Test
	public void quickLoginRegistersLocksTheNameAndSetsThePassword() throws Exception {
		YYHLoginActivity a = Game.launch(Game.cpinfo());
		TextView name = quickLogin(a);
		// Quick login fills in the quick account's name and disables the field so it cannot be
		// edited.
		assertFalse(name.isEnabled());
		String user = name.getText().toString();
		type(a, "et_password", "mypass1");
		click(a, "tv_login");
		assertEquals(user, Game.result(a).getString("user_name"));
		// The server now accepts that name with the password typed after quick login.
		assertNotNull(Servers.users.login(user, "mypass1"));
	}

	@Test
	public void aQuickLoginLeftOpenDoesNotTurnTheNextPasswordLoginIntoAPasswordChange() throws Exception {
		Servers.start();
		Servers.users.register("player09", "secret1");
		YYHLoginActivity quick = Game.launch(Game.cpinfo());
		quickLogin(quick);
		// The quick-login activity is finished with its form still open before a fresh form logs
		// in. A plain login result for player09 shows that nothing from the quick-login state
		// carried over.
		quick.finish();
		assertEquals("player09", Game.result(formWith("player09", "secret1")).getString("user_name"));
	}

	@Test
	public void registerByUserNameThenBindAPhone() throws Exception {
		YYHLoginActivity a = Game.launch(Game.cpinfo());
		click(a, "tv_register");
		click(a, "tv_btn_tip");
		assertTrue(find(a, "rl_normal_register").isShown());
		type(a, "et_normal_register_username", "newbie01");
		type(a, "et_normal_register_psw", "secret1");
		// Ticking the bind box makes the register tap lead on to the bind-phone step.
		find(a, "cb_bind_cell_phone").performClick();
		click(a, "tv_normal_register_login");
		Game.until(() -> find(a, "rl_normal_register_login_bind_phone").isShown());
		type(a, "et_normal_register_login_bind_phone_cell_num", "13900000001");
		click(a, "tv_btn_normal_register_login_bind_phone_get_captcha");
		toast("验证码已发送");
		// The captcha is read back from the fake server's last code for this number.
		type(a, "et_normal_register_login_bind_phone_captcha", Servers.users.lastCode("13900000001"));
		click(a, "tv_btn_normal_register_login_bind_phone");
		JSONObject data = Game.result(a);
		assertEquals("newbie01", data.getString("user_name"));
		assertEquals("13900000001", data.getString("phone"));
	}

	@Test
	public void registerByPhoneChecksTheCaptchaThenLogsIn() throws Exception {
		YYHLoginActivity a = Game.launch(Game.cpinfo());
		click(a, "tv_register");
		type(a, "et_cell_un_auto", "13900000002");
		click(a, "tv_cell_un_auto_captcha");
		Game.until(() -> find(a, "rl_un_auto_captcha").isShown());
		// 000000 is meant to be wrong; its failure toast must appear before the real code is tried
		// in the same form.
		type(a, "et_cell_un_auto_captcha", "000000");
		type(a, "et_cell_un_auto_psw", "secret2");
		click(a, "tv_btn_cell_unauto_register_login");
		toast("验证码错误");
		type(a, "et_cell_un_auto_captcha", Servers.users.lastCode("13900000002"));
		click(a, "tv_btn_cell_unauto_register_login");
		JSONObject data = Game.result(a);
		assertEquals("13900000002", data.getString("user_name"));
		assertEquals("13900000002", data.getString("phone"));
	}

	@Test
	public void forgotPasswordByPhoneThenLoginWithTheNewOne() throws Exception {
		Servers.start();
		Servers.users.register("13900000003", "oldpass1");
		YYHLoginActivity a = Game.launch(Game.cpinfo());
		click(a, "tv_btn_tip");
		type(a, "et_reset_psw_login_info", "13900000003");
		click(a, "tv_btn_rl_reset_psw_phone_btn_right");
		Game.until(() -> find(a, "rl_reset_psw_phone_captcha").isShown());
		// The captcha field gets whatever Game.sms returns for the get-captcha button and this
		// number.
		type(a, "et_reset_psw_phone_captcha", Game.sms(find(a, "tv_btn_reset_psw_phone_captcha_get_captcha"), "13900000003"));
		type(a, "et_reset_psw_phone_captcha_new_psw", "newpass1");
		click(a, "tv_btn_rl_reset_psw_phone_btn_right");
		// The same activity then logs in with the new password.
		toast("发送成功，请重新登录");
		type(a, "et_username", "13900000003");
		type(a, "et_password", "newpass1");
		click(a, "tv_login");
		assertEquals("13900000003", Game.result(a).getString("user_name"));
	}

	@Test
	public void forgotPasswordByEmailSendsALink() throws Exception {
		Servers.start();
		Servers.users.register("fan@example.com", "secret1");
		YYHLoginActivity a = Game.launch(Game.cpinfo());
		click(a, "tv_btn_tip");
		type(a, "et_reset_psw_login_info", "fan@example.com");
		click(a, "tv_btn_rl_reset_psw_phone_btn_right");
		TextView msg = find(a, "tv_reset_password_msg");
		// For an email address the flow shows a message that names the address, and no captcha
		// step.
		Game.until(() -> msg.getText().toString().contains("fan@example.com"));
		click(a, "tv_btn_rl_reset_psw_phone_btn_right");
		toast("发送成功，请查看邮箱");
		// Once the link is sent, the fake server holds a code for the address.
		assertNotNull(Servers.users.lastCode("fan@example.com"));
	}

	@Test
	public void thirdPartySignInLogsInThroughTheSdk() throws Exception {
		// Each row gives the button to tap, a host that the sign-in page's URL must contain, and
		// the account type expected back.
		String[][] platforms = { { "rl_btn_weibo", "open.weibo.cn", "WEIBO_SINA_ACCOUNT" },
				{ "rl_btn_qq", "graph.qq.com", "QQ_OPEN_ACCOUNT" }, { "tv_btn_renren", "graph.renren.com", "SNS_RENREN_ACCOUNT" } };
		for (String[] p : platforms) {
			YYHLoginActivity a = Game.launch(Game.cpinfo());
			click(a, p[0]);
			WebView web = webView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
			assertTrue(shadowOf(web).getLastLoadedUrl().contains(p[1]));
			// Calling onPageStarted with the redirect URL, which carries an access_token fragment,
			// is what completes the sign-in here.
			shadowOf(web).getWebViewClient().onPageStarted(web,
					"http://www.market.example/market/auth/tpLogin.action#access_token=tok" + p[2] + "&expires_in=3600", null);
			assertEquals(p[2], Game.result(a).getString("account_type"));
		}
	}

	/**
	 * Searches the view tree depth-first and returns the first WebView it finds, or null.
	 */
	static WebView webView(View v) {
		if (v instanceof WebView)
			return (WebView) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			WebView w = webView(((ViewGroup) v).getChildAt(i));
			if (w != null)
				return w;
		}
		return null;
	}
}
