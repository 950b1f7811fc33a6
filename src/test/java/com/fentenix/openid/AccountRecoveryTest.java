package com.fentenix.openid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountRecoveryTest extends OpenIdHarness {
	@Before
	public void setUp() throws Exception {
		setUpActivity();
	}

	@Test
	public void registerFromLoginDialogThenBindPhone() throws Exception {
		LoginDialog login = openLogin();
		login.registerBtn.performClick();
		RegisterDialog reg = IpayAccountApi.getRegisterDialog(api);
		assertFalse(login.getDialog().isShowing());
		reg.userNameET.setText("newbie1");
		reg.userPwdET.setText("pass12");
		reg.registerBtn.performClick();
		await(() -> IpayAccountApi.getBindMobileDialog(api) != null && IpayAccountApi.getBindMobileDialog(api).getDialog().isShowing());
		assertFalse(reg.getDialog().isShowing());

		bindPhone(IpayAccountApi.getBindMobileDialog(api), "13800000001");
		await(() -> code != 0);
		assertEquals(34950, code);
		assertEquals("newbie1", name);
		assertEquals("13800000001", server.mobileOf("newbie1"));
		assertEquals("newbie1", ((AccountBean) IpayAccountApi.getAccountList(act).get(0)).getusername());
	}

	@Test
	public void forgotPasswordSetsNewOneWithThePhoneCode() throws Exception {
		server.addUser("forgetful", "oldpw", "13900000002");
		LoginDialog login = openLogin();
		login.userNameET.setText("forgetful");
		login.getDialog().findViewById(26198).performClick();
		Dialog sure = awaitDialogWith(21778);
		assertEquals("forgetful", ((EditText) sure.findViewById(21777)).getText().toString());
		sure.findViewById(21778).performClick();

		Dialog reset = awaitDialogWith(1924);
		assertTrue(((TextView) reset.findViewById(1924)).getText().toString().contains("13900000002"));
		reset.findViewById(1923).performClick();
		awaitToast("获取验证码成功！");
		((EditText) reset.findViewById(1906)).setText("newpw");
		((EditText) reset.findViewById(1922)).setText("wrong");
		reset.findViewById(1907).performClick();
		assertEquals("验证码输入不正确！", ShadowToast.getTextOfLatestToast());
		((EditText) reset.findViewById(1922)).setText(server.lastCode());
		reset.findViewById(1907).performClick();
		awaitToast("恭喜您！设置新密码成功！");
		assertFalse(reset.isShowing());

		login.userPwdET.setText("newpw");
		login.loginBtn.performClick();
		await(() -> code != 0);
		assertEquals(34950, code);
	}

	@Test
	public void accountManagementBindsAnUnboundPhoneThenShowsIt() throws Exception {
		AccountCacheHelper.getInstance().saveAccount(act, "keeper", "3", server.addUser("keeper", "pw", ""));
		api.autoLogin(act, "openid-app", this);
		await(() -> code == 34950);

		api.accountManagerUI(act);
		await(() -> IpayAccountApi.getAccountDialog(api) != null && IpayAccountApi.getAccountDialog(api).getDialog().isShowing());
		AccountMangerDialog manage = IpayAccountApi.getAccountDialog(api);
		assertTrue(manage.accountText.getText().toString().contains("未绑定"));
		manage.bindBtn.performClick();
		bindPhone(IpayAccountApi.getBindMobileDialog(api), "13700000003");
		awaitToast("绑定成功！13700000003");
		assertFalse(manage.getDialog().isShowing());

		api.accountManagerUI(act);
		await(() -> IpayAccountApi.getAccountDialog(api) != manage && IpayAccountApi.getAccountDialog(api).getDialog().isShowing());
		assertTrue(IpayAccountApi.getAccountDialog(api).accountText.getText().toString().contains("13700000003"));
		assertEquals(View.GONE, IpayAccountApi.getAccountDialog(api).bindBtn.getVisibility());
	}
}
