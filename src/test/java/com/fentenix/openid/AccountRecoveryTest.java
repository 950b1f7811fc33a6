package com.fentenix.openid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fentenix.mpay.ifmgr.IPayResultCallback;
import com.fentenix.mpay.main.SDKApi;
import com.fentenix.mpay.main.SdkMainTest;
import com.fentenix.mpay.tools.PayRequest;
import com.fentenix.pay.mobile.iapppaysecservice.PayContext;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.AccountRegisterDialogListener;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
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
		// Opening registration hides the login dialog.
		assertFalse(login.getDialog().isShowing());
		reg.userNameET.setText("newbie1");
		reg.userPwdET.setText("pass12");
		reg.registerBtn.performClick();
		// A successful registration moves straight on to binding a phone.
		await(() -> IpayAccountApi.getBindMobileDialog(api) != null && IpayAccountApi.getBindMobileDialog(api).getDialog().isShowing());
		assertFalse(reg.getDialog().isShowing());

		bindPhone(IpayAccountApi.getBindMobileDialog(api), "13800000001");
		await(() -> code != 0);
		// The same code that password login and autoLogin give below.
		assertEquals(34950, code);
		assertEquals("newbie1", name);
		assertEquals("13800000001", server.mobileOf("newbie1"));
		// The new account is remembered.
		assertEquals("newbie1", ((AccountBean) IpayAccountApi.getAccountList(act).get(0)).getusername());
	}

	@Test
	public void forgotPasswordSetsNewOneWithThePhoneCode() throws Exception {
		server.addUser("forgetful", "oldpw", "13900000002");
		LoginDialog login = openLogin();
		login.userNameET.setText("forgetful");
		login.getDialog().findViewById(26198).performClick();
		Dialog sure = awaitDialogWith(21778);
		// The confirm dialog arrives prefilled with the typed name.
		assertEquals("forgetful", ((EditText) sure.findViewById(21777)).getText().toString());
		sure.findViewById(21778).performClick();

		Dialog reset = awaitDialogWith(1924);
		// The reset dialog shows the bound phone number.
		assertTrue(((TextView) reset.findViewById(1924)).getText().toString().contains("13900000002"));
		reset.findViewById(1923).performClick();
		awaitToast("获取验证码成功！");
		((EditText) reset.findViewById(1906)).setText("newpw");
		((EditText) reset.findViewById(1922)).setText("wrong");
		reset.findViewById(1907).performClick();
		// The wrong code is refused and the dialog stays open; the real code then comes from the
		// server.
		assertEquals("验证码输入不正确！", ShadowToast.getTextOfLatestToast());
		((EditText) reset.findViewById(1922)).setText(server.lastCode());
		reset.findViewById(1907).performClick();
		awaitToast("恭喜您！设置新密码成功！");
		assertFalse(reset.isShowing());

		// Only the new password is tried; the old one is not checked.
		login.userPwdET.setText("newpw");
		login.loginBtn.performClick();
		await(() -> code != 0);
		assertEquals(34950, code);
	}

	@Test
	public void accountManagementBindsAnUnboundPhoneThenShowsIt() throws Exception {
		// addUser returns the token saved as the remembered account.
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
		// Binding closes the management dialog. Reopening builds a new one, which shows the phone
		// and hides Bind.
		assertFalse(manage.getDialog().isShowing());

		api.accountManagerUI(act);
		await(() -> IpayAccountApi.getAccountDialog(api) != manage && IpayAccountApi.getAccountDialog(api).getDialog().isShowing());
		assertTrue(IpayAccountApi.getAccountDialog(api).accountText.getText().toString().contains("13700000003"));
		assertEquals(View.GONE, IpayAccountApi.getAccountDialog(api).bindBtn.getVisibility());
	}

	@Test
	public void leadRegistrationAfterPaymentBindsPassportThenPhone() throws Exception {
		SdkMainTest.resetShell();
		SDKApi.init(act, true, SDKApi.PORTRAIT, "3000");
		String trans = new PayRequest().addParam("notifyurl", "").addParam("appid", "3000").addParam("waresid", 1)
				.addParam("quantity", 1).addParam("exorderno", "order-5").addParam("price", 100).addParam("cpprivateinfo", "x")
				.genSignedUrlParamString(payServer.payKey("3000"));
		SDKApi.startPay(act, trans, new IPayResultCallback() {
			public void onPayResult(int resultCode, String signvalue, String resultInfo) {
				code = resultCode;
			}
		});
		// Once the cashier is started, PayContext holds its activity.
		await(() -> shadowOf(act).peekNextStartedActivity() != null);
		PayActivity pay = PayContext.getInstance().getPayActivity();

		// Kept so the await below sees a newly built bind dialog.
		BindMobileDialog before = IpayAccountApi.getBindMobileDialog(api);
		// The view is not used; the listener acts on the pay activity alone.
		new AccountRegisterDialogListener(pay).onDlgClick(null);
		RegisterDialog reg = IpayAccountApi.getRegisterDialog(api);
		reg.userNameET.setText("leadreg1");
		reg.userPwdET.setText("pass12");
		reg.registerBtn.performClick();
		await(() -> IpayAccountApi.getBindMobileDialog(api) != before && IpayAccountApi.getBindMobileDialog(api).getDialog().isShowing());
		assertTrue(payServer.commands.contains(5));
		bindPhone(IpayAccountApi.getBindMobileDialog(api), "13600000005");
		// 1001 arrives only after the phone is bound.
		await(() -> code == 1001);
		assertEquals("13600000005", server.mobileOf("leadreg1"));
	}
}
