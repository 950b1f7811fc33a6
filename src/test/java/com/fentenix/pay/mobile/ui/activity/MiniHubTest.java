package com.fentenix.pay.mobile.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fentenix.pay.mobile.ui.util.ResourceUtil;

import com.alipay.android.app.sdk.AliPay;
import com.fentenix.openid.AccountCacheHelper;
import com.fentenix.openid.IpayAccountApi;
import com.fentenix.openid.RegisterDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MiniHubTest {
	private PayUiHarness h;

	@Before
	public void setUp() throws Exception {
		h = new PayUiHarness();
	}

	@After
	public void tearDown() {
		AliPay.setPaid(false);
		h.stop();
	}

	@Test
	public void aCoveringBalanceOpensTheMiniCashierWhichListsTheOtherTypesAndPays() throws Exception {
		// A balance of 1000 covers the price of 100, so startPay opens the mini cashier instead of
		// the full hub. 1000 shows as "100豆".
		h.server.setBalance("player1", 1000);
		h.startPay(100);
		MiniPayHubActivity mini = h.open(h.game, MiniPayHubActivity.class);
		assertEquals("100豆", ((TextView) mini.findViewById(ResourceUtil.getId(mini, "tv_balance"))).getText().toString());

		mini.findViewById(ResourceUtil.getId(mini, "tv_more_pay_type")).performClick();
		PayListActivity list = h.open(mini, PayListActivity.class);
		ViewGroup box = (ViewGroup) list.findViewById(ResourceUtil.getId(list, "ll_charge_listview"));
		// The list below the mini cashier shows 4 pay types.
		assertEquals(4, ((ListView) ((ViewGroup) box.getChildAt(0)).getChildAt(0)).getAdapter().getCount());

		mini.findViewById(ResourceUtil.getId(mini, "btn_pay")).performClick();
		h.until(() -> h.code != 0);
		assertEquals(1001, h.code);
	}

	@Test
	public void anotherPayAccountHasItsOwnBalance() throws Exception {
		h.server.setBalance("player1", 1000);
		// The test passes only if the full hub opens once player2 is saved, so player1's 1000 is
		// not what decides the screen.
		AccountCacheHelper.getInstance().saveAccount(h.game, "player2", "2", h.accounts.addUser("player2", "secret", "13800000002"));
		h.startPay(100);
		h.open(h.game, PayHubActivity.class);
	}

	/** Pays in mini mode (no account yet) through Alipay, up to the lead registration's dialog. */
	private void paidWithoutAccount() throws Exception {
		// In mini mode the hub hides the charge button.
		h.server.setBalance("player1", 500);
		h.startPay(100, true);
		PayHubActivity hub = h.open(h.game, PayHubActivity.class);
		assertEquals(View.GONE, hub.findViewById(ResourceUtil.getId(hub, "btn_charge")).getVisibility());
		AliPay.setPaid(true);
		h.server.setPaid(true);
		h.choose(hub, 1);
		h.until(() -> "支付成功！注册帐号可保护您购买的金币礼包".equals(PayUiHarness.dialogText()));
	}

	@Test
	public void miniModePaysWithoutAccountThenOffersOptionalRegistration() throws Exception {
		paidWithoutAccount();
		PayUiHarness.press("dlg_cancel");
		h.until(() -> h.code != 0);
		assertEquals(1001, h.code);
	}

	@Test
	public void forcedRegistrationHasNoSkipAndCancellingReopensIt() throws Exception {
		// With mustLeadReg the lead dialog has no skip button. Cancelling registration shows a
		// toast and reopens the register dialog, and no result reaches the game (code stays 0).
		h.server.mustLeadReg = true;
		paidWithoutAccount();
		android.app.Dialog lead = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertEquals(View.GONE, lead.findViewById(ResourceUtil.getId(lead.getContext(), "dlg_cancel")).getVisibility());
		PayUiHarness.press("dlg_sure");
		RegisterDialog reg = IpayAccountApi.getRegisterDialog(IpayAccountApi.getInstance());
		assertTrue(reg.getDialog().isShowing());
		reg.cancelBtn.performClick();
		assertEquals("注册失败，请重新注册", ShadowToast.getTextOfLatestToast());
		assertTrue(IpayAccountApi.getRegisterDialog(IpayAccountApi.getInstance()).getDialog().isShowing());
		assertEquals(0, h.code);
	}
}
