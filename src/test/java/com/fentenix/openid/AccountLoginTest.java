package com.fentenix.openid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fentenix.mpay.ifmgr.IPayResultCallback;
import com.fentenix.mpay.main.SDKApi;
import com.fentenix.mpay.main.SdkMainTest;
import com.fentenix.mpay.tools.PayRequest;
import com.fentenix.pay.mobile.iapppaysecservice.PayContext;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.selrovan.usersdk.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AccountLoginTest extends OpenIdHarness {
	@Before
	public void setUp() throws Exception {
		setUpActivity();
	}

	/** Plays the game: a payment of the cashier (not mini), as SDKApi.startPay starts it. */
	private void startPay() throws Exception {
		// Signed with the pay server's key for 3000; the result code lands in code.
		String trans = new PayRequest().addParam("notifyurl", "").addParam("appid", "3000").addParam("waresid", 1)
				.addParam("quantity", 1).addParam("exorderno", "order-1").addParam("price", 100).addParam("cpprivateinfo", "x")
				.genSignedUrlParamString(payServer.payKey("3000"));
		SDKApi.startPay(act, trans, new IPayResultCallback() {
			public void onPayResult(int resultCode, String signvalue, String resultInfo) {
				code = resultCode;
			}
		});
	}

	@Test
	public void cashierLoginShowsNoticeIsRememberedThenByTokenAndBackCancels() throws Exception {
		// startPay goes through the per-process cashier, so it starts fresh.
		SdkMainTest.resetShell();
		server.addUser("player1", "secret", "");
		// The notice must appear in the login dialog's dlg_tv.
		payServer.notice = "新区今日开放";
		SDKApi.init(act, false, SDKApi.PORTRAIT, "3000");
		startPay();
		await(() -> api.loginDialog != null && api.loginDialog.getDialog().isShowing());
		LoginDialog login = api.loginDialog;
		assertEquals("新区今日开放", ((TextView) login.getDialog().findViewById(R.id.dlg_tv)).getText().toString());
		login.userNameET.setText("player1");
		login.userPwdET.setText("secret");
		login.loginBtn.performClick();
		PayActivity pay = PayContext.getInstance().getPayActivity();
		await(() -> "player1".equals(pay.mOpenUserName));
		assertFalse(login.getDialog().isShowing());
		// A successful login remembers the account, newest at index 0.
		AccountBean saved = (AccountBean) IpayAccountApi.getAccountList(act).get(0);
		assertEquals("player1", saved.getusername());

		// With the name cleared, the second pay logs in by the saved token without showing the
		// dialog.
		pay.mOpenUserName = "";
		startPay();
		await(() -> "player1".equals(PayContext.getInstance().getPayActivity().mOpenUserName));
		assertFalse(api.loginDialog.getDialog().isShowing());
		// Token login issues a new token, so the saved one no longer matches.
		assertFalse(saved.getTokenid().equals(api.getTokenId()));

		// With no remembered account the dialog shows again, and Back cancels the pay with 1002.
		AccountCacheHelper.getInstance().removeAccount(act, 0);
		// Reset so the await waits for this pay's result, not the earlier one.
		code = 0;
		startPay();
		await(() -> api.loginDialog.getDialog().isShowing());
		api.loginDialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		await(() -> code != 0);
		assertEquals(1002, code);
		assertFalse(api.loginDialog.getDialog().isShowing());
	}

	@Test
	public void tokenLoginFailureKeepsAccountOnlyWhenServerUnreachable() throws Exception {
		AccountCacheHelper.getInstance().saveAccount(act, "ghost", "7", "stale-token");
		// Port 1 on localhost refuses connections. An unreachable server keeps the stale account;
		// a reachable one that rejects the token removes it. Both report 2183.
		System.setProperty("host.accounts", "http://127.0.0.1:1");
		api.autoLogin(act, "openid-app", this);
		await(() -> code != 0);
		assertEquals(2183, code);
		assertEquals(1, IpayAccountApi.getAccountList(act).size());

		startServer();
		code = 0;
		api.autoLogin(act, "openid-app", this);
		await(() -> code != 0);
		assertEquals(2183, code);
		assertTrue(IpayAccountApi.getAccountList(act).isEmpty());
		assertEquals(null, api.getTokenId());
	}

	@Test
	public void accountListSwitchesAndDeletesRememberedAccounts() throws Exception {
		AccountCacheHelper.getInstance().saveAccount(act, "alice", "1", "alice-token");
		AccountCacheHelper.getInstance().saveAccount(act, "bob", "2", "");
		LoginDialog login = openLogin();
		// The newest account, bob, is prefilled. Its empty token means no auto login.
		assertEquals("bob", login.userNameET.getText().toString());
		assertFalse(login.isAutoLogin);

		login.showUserBtn.performClick();
		// Row 1 is alice because bob, saved later, is row 0. Child 0 selects the row; child 1
		// deletes it.
		ViewGroup row = (ViewGroup) LoginDialog.getAccountAdapter(login).getView(1, null, null);
		row.getChildAt(0).performClick();
		// Runs the work the click posted.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("alice", login.userNameET.getText().toString());
		// For a remembered account the password field holds its token, and isAutoLogin marks token
		// login.
		assertEquals("alice-token", login.userPwdET.getText().toString());
		assertTrue(login.isAutoLogin);

		login.showUserBtn.performClick();
		row = (ViewGroup) LoginDialog.getAccountAdapter(login).getView(0, null, null);
		row.getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		List list = IpayAccountApi.getAccountList(act);
		assertEquals(1, list.size());
		assertEquals("alice", ((AccountBean) list.get(0)).getusername());

	}

	@Test
	public void loginNeedsBothFieldsAndRegistrationAgreementValidNameAndPassword() throws Exception {
		LoginDialog login = openLogin();
		login.userNameET.setText("someone");
		// Touching the password field clears it as a user would (it holds a token when an account is remembered).
		login.pwdOntouchListener.onTouch(login.userPwdET, null);
		login.loginBtn.performClick();
		assertEquals("请输入完整的用户名和密码", ShadowToast.getTextOfLatestToast());
		login.registerBtn.performClick();
		RegisterDialog reg = IpayAccountApi.getRegisterDialog(api);
		String[][] cases = {
				{"gooduser", "pass12", "你尚未接受服务协议"},
				{"ab", "pass12", "用户名长度须为4-16位"},
				{"bad name!", "pass12", "用户名只能包含字母、数字和下划线"},
				{"gooduser", "x", "密码太短"},
				{"gooduser", "123456789012345678901234567890123", "密码太长"}};
		// The agreement starts accepted, so this click unchecks it for the first case. The loop
		// ticks it again, so later cases fail only on name or password.
		reg.agreementCheckBox.performClick();
		for (String[] c : cases) {
			reg.userNameET.setText(c[0]);
			reg.userPwdET.setText(c[1]);
			reg.registerBtn.performClick();
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
			if (!reg.isAgreement) {
				reg.agreementCheckBox.performClick();
			}
		}
		// No case was valid: registration stays open, no result is sent, and login stays hidden.
		assertTrue(reg.getDialog().isShowing());
		assertEquals(0, code);
		assertFalse(login.getDialog().isShowing());
	}

	@Test
	public void registrationAgreementLinkShowsTheAgreement() throws Exception {
		openLogin().registerBtn.performClick();
		IpayAccountApi.getRegisterDialog(api).getDialog().findViewById(30617).performClick();
		ScrollView agreement = (ScrollView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		assertTrue(((TextView) agreement.getChildAt(0)).getText().toString().contains("协议"));
	}
}
