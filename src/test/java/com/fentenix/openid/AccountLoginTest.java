package com.fentenix.openid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest extends OpenIdHarness {
	@Before
	public void setUp() throws Exception {
		setUpActivity();
	}

	@Test
	public void passwordLoginIsRememberedAndNextPaymentLogsInByToken() throws Exception {
		server.addUser("player1", "secret", "");
		LoginDialog login = openLogin();
		login.userNameET.setText("player1");
		login.userPwdET.setText("secret");
		login.loginBtn.performClick();
		await(() -> code != 0);
		assertEquals(34950, code);
		assertEquals("player1", name);
		assertFalse(login.getDialog().isShowing());
		AccountBean saved = (AccountBean) IpayAccountApi.getAccountList(act).get(0);
		assertEquals("player1", saved.getusername());

		code = 0;
		api.autoLogin(act, "openid-app", this);
		await(() -> code != 0);
		assertEquals(34950, code);
		assertFalse(api.loginDialog.getDialog().isShowing());
		String renewed = ((AccountBean) IpayAccountApi.getAccountList(act).get(0)).getTokenid();
		assertFalse(renewed.equals(saved.getTokenid()));
		assertEquals(renewed, api.getTokenId());
	}

	@Test
	public void tokenLoginFailureKeepsAccountOnlyWhenServerUnreachable() throws Exception {
		AccountCacheHelper.getInstance().saveAccount(act, "ghost", "7", "stale-token");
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
	public void accountListSwitchesAndDeletesThenBackCancelsLogin() throws Exception {
		AccountCacheHelper.getInstance().saveAccount(act, "alice", "1", "alice-token");
		AccountCacheHelper.getInstance().saveAccount(act, "bob", "2", "");
		LoginDialog login = openLogin();
		assertEquals("bob", login.userNameET.getText().toString());
		assertFalse(login.isAutoLogin);

		login.showUserBtn.performClick();
		ViewGroup row = (ViewGroup) LoginDialog.getAccountAdapter(login).getView(1, null, null);
		row.getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("alice", login.userNameET.getText().toString());
		assertEquals("alice-token", login.userPwdET.getText().toString());
		assertTrue(login.isAutoLogin);

		login.showUserBtn.performClick();
		row = (ViewGroup) LoginDialog.getAccountAdapter(login).getView(0, null, null);
		row.getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		List list = IpayAccountApi.getAccountList(act);
		assertEquals(1, list.size());
		assertEquals("alice", ((AccountBean) list.get(0)).getusername());

		login.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(2184, code);
		assertEquals("已取消登录", ShadowToast.getTextOfLatestToast());
		assertFalse(login.getDialog().isShowing());
	}

	@Test
	public void registrationNeedsAgreementValidNameAndPassword() throws Exception {
		IpayAccountApi.showRegisterUI(api, act, "", this);
		RegisterDialog reg = IpayAccountApi.getRegisterDialog(api);
		String[][] cases = {
				{"gooduser", "pass12", "你尚未接受服务协议"},
				{"ab", "pass12", "用户名长度须为4-16位"},
				{"bad name!", "pass12", "用户名只能包含字母、数字和下划线"},
				{"gooduser", "x", "密码太短"},
				{"gooduser", "123456789012345678901234567890123", "密码太长"}};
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
		assertTrue(reg.getDialog().isShowing());
		assertEquals(0, code);
	}
}
