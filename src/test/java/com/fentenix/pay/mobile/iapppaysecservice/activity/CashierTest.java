package com.fentenix.pay.mobile.iapppaysecservice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fentenix.mpay.main.SDKApi;
import com.fentenix.mpay.main.SdkMain;
import com.fentenix.mpay.main.SdkMainTest;
import com.fentenix.mpay.tools.PayRequest;
import com.fentenix.openid.AccountCacheHelper;
import com.fentenix.pay.InFlight;
import com.fentenix.pay.mobile.iapppaysecservice.PayContext;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;
import com.fentenix.pay.mobile.iapppaysecservice.service.PayRequestManager;
import com.fentenix.pay.mobile.iapppaysecservice.task.TaskCallback;
import com.fentenix.pay.mobile.iapppaysecservice.utils.ActivityHelper;
import com.fentenix.pay.mobile.iapppaysecservice.utils.SignatureUtil;
import com.fentenix.pay.mobile.protocol.request.PassportTmpKeyRequest;
import com.fentenix.pay.mobile.protocol.response.BaseResponse;
import com.fentenix.pay.mobile.protocol.schema.FeeInfo;
import com.fentenix.pay.mobile.protocol.schema.PayTypeInfo;
import com.fentenix.pay.mobile.ui.activity.MiniPayHubActivity;
import com.fentenix.pay.mobile.ui.activity.PayHubActivity;
import com.fentenix.pay.mobile.ui.util.ResourceUtil;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.accounts.AccountServer;
import standin.pay.PayServer;

/** The cashier's jobs as a game runs them: SDKApi.init, SDKApi.startPay, against the payment stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CashierTest {
	/** A game's activity: it hands the pay module's dialogs to the SDK, as IPayManager.onCreateDialog offers. */
	public static class Game extends Activity {
		/**
		 * Without this the base Activity returns null, and the SDK's showDialog(id) shows nothing
		 * for the dialog checks to find.
		 */
		@Override
		protected Dialog onCreateDialog(int id) {
			return SdkMain.getInstance().m_IPayManager.onCreateDialog(id);
		}
	}

	private PayServer pay;
	private AccountServer accounts;
	private Activity game;
	private String key;
	private int code;
	private String result;

	@Before
	public void setUp() throws Exception {
		InFlight.track();
		SdkMainTest.resetShell();
		pay = new PayServer();
		pay.useFor();
		accounts = new AccountServer();
		// This class's own account server; the openid harness sets the property back for its
		// classes.
		System.setProperty("host.accounts", accounts.url());
		game = Robolectric.buildActivity(Game.class).setup().get();
		key = pay.payKey("3000");
		code = 0;
	}

	@After
	public void tearDown() {
		InFlight.settle();
		pay.stop();
		accounts.stop();
	}

	static void idleUntil(BooleanSupplier cond) throws InterruptedException {
		for (int i = 0; i < 300 && !cond.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(30);
		}
		assertTrue(cond.getAsBoolean());
	}

	private void startPay(boolean mini, String payKey) {
		SDKApi.init(game, mini, SDKApi.PORTRAIT, "3000");
		String trans = new PayRequest().addParam("notifyurl", "").addParam("appid", "3000").addParam("waresid", 1)
				.addParam("quantity", 1).addParam("exorderno", "order-1").addParam("price", 100)
				.addParam("cpprivateinfo", "x").genSignedUrlParamString(payKey);
		SDKApi.startPay(game, trans, (c, sign, info) -> {
			code = c;
			result = sign;
		});
	}

	private void loggedIn() {
		AccountCacheHelper.getInstance().saveAccount(game, "player", "1", accounts.addUser("player", "pw", ""));
	}

	private ActivityController<? extends Activity> openCashier(Class<? extends Activity> expected) throws Exception {
		idleUntil(() -> shadowOf(game).peekNextStartedActivity() != null);
		// Takes the intent, so a later peek sees only activities started after it.
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		// Robolectric records the start without launching it, so the cashier is built from the
		// captured intent.
		ActivityController<? extends Activity> c = Robolectric.buildActivity(expected, intent).setup();
		ShadowLooper.idleMainLooper();
		return c;
	}

	private static String text(Activity a, String id) {
		return ((TextView) a.findViewById(ResourceUtil.getId(a, id))).getText().toString();
	}

	/**
	 * Collects texts depth first, each followed by "|", for substring checks: a row with "A" and
	 * "B" gives "A|B|".
	 */
	private static String texts(View v) {
		if (v instanceof TextView) return ((TextView) v).getText() + "|";
		StringBuilder sb = new StringBuilder();
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
		return sb.toString();
	}

	private static String dialogText() {
		return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
	}

	private static void dialogOk() {
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(ResourceUtil.getId(d.getContext(), "dlg_sure")).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static ListView list(View v) {
		if (v instanceof ListView) return (ListView) v;
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
			ListView l = list(((ViewGroup) v).getChildAt(i));
			if (l != null) return l;
		}
		return null;
	}

	@Test
	public void sessionAndPricingShowTheCashierAndAShortBalanceOffersRecharge() throws Exception {
		loggedIn();
		startPay(false, key);
		Activity hub = openCashier(PayHubActivity.class).get();
		assertEquals("金币礼包", text(hub, "tv_wares_name_aipay"));
		assertTrue(text(hub, "tv_price_aipay").contains("1.00"));
		ListView types = list(hub.findViewById(ResourceUtil.getId(hub, "ll_pay_list")));
		int wallet = -1;
		// The last row whose texts contain the wallet label wins.
		for (int i = 0; i < types.getAdapter().getCount(); i++)
			if (texts(types.getAdapter().getView(i, null, types)).contains("应用豆支付")) wallet = i;
		assertTrue(types.getAdapter().getCount() >= 3 && wallet >= 0);
		assertTrue(pay.commands.containsAll(java.util.Arrays.asList(769, 1, 2, 4, 0x101)));

		// No balance is set here, unlike in walletCashier, so the wallet pay comes up short.
		types.performItemClick(null, wallet, 0);
		ShadowLooper.idleMainLooper();
		assertTrue(dialogText().contains("余额不足"));
		dialogOk();
		idleUntil(() -> shadowOf(hub).peekNextStartedActivity() != null);
		assertTrue(shadowOf(hub).getNextStartedActivity().getComponent().getClassName().endsWith("ChargeActivity"));
	}

	/** A logged-in player with a balance: startPay opens the mini cashier that pays from the wallet. */
	private Activity walletCashier() throws Exception {
		pay.setBalance("player", 1000);
		loggedIn();
		startPay(false, key);
		return openCashier(MiniPayHubActivity.class).get();
	}

	@Test
	public void walletPayWithABalancePaysAndSignsTheResult() throws Exception {
		Activity hub = walletCashier();
		hub.findViewById(ResourceUtil.getId(hub, "btn_pay")).performClick();
		idleUntil(() -> code != 0);
		// 1001 is the code these tests take as paid, 1002 as failed and 1003 as cancelled.
		assertEquals(1001, code);
		assertTrue(PayRequest.isLegalSign(result, key));
		// The result's sign verifies with this app's key and not with another app's.
		assertFalse(PayRequest.isLegalSign(result, pay.payKey("other-app")));
	}

	@Test
	public void aWalletPayTheServerRefusesIsNotReportedAsPaid() throws Exception {
		Activity hub = walletCashier();
		pay.setBalance("player", 0); // spent meanwhile: the server answers 106
		hub.findViewById(ResourceUtil.getId(hub, "btn_pay")).performClick();
		// Waits for the pay command and the closed dialog. A code still at 0 means no result
		// callback came at all.
		idleUntil(() -> pay.commands.contains(0x201) && !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(0, code);
	}

	@Test
	public void backAndConfirmExitCancelsAndEndsTheSession() throws Exception {
		loggedIn();
		startPay(false, key);
		ActivityController<? extends Activity> hub = openCashier(PayHubActivity.class);
		hub.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowLooper.idleMainLooper();
		dialogOk();
		assertEquals(1003, code);
		assertTrue(hub.get().isFinishing());
		// Command 6 is awaited only after destroy.
		hub.destroy();
		idleUntil(() -> pay.commands.contains(6));
	}

	@Test
	public void aPricingWithNothingToPaySucceedsWithoutACashier() throws Exception {
		pay.setFree(true);
		startPay(true, key);
		idleUntil(() -> code != 0);
		assertEquals(1001, code);
		assertEquals(null, shadowOf(game).peekNextStartedActivity());
	}

	@Test
	public void aWareWithACountStrategyIsPricedOnceThenAnsweredFromTheFeeCache() throws Exception {
		pay.setStrategy(1, 6, 3);
		startPay(true, key);
		idleUntil(() -> ShadowDialog.getLatestDialog() != null && dialogText().contains("您已经订购了包次数业务"));
		Dialog tip = ShadowDialog.getLatestDialog();
		tip.findViewById(ResourceHelper.getInstance(game).getId("rb_tip")).performClick(); // no reminder next time
		tip.findViewById(ResourceHelper.getInstance(game).getId("btn_sure")).performClick();
		assertEquals(1001, code);

		code = 0;
		// Cleared so that the absence of 0x101 covers only the second start.
		pay.commands.clear();
		startPay(true, key);
		idleUntil(() -> code != 0);
		assertEquals(1001, code);
		assertFalse(pay.commands.contains(0x101));
	}

	@Test
	public void failuresTheCodeChecksEndIn1002() throws Exception {
		// Another app's key makes the code's signature check fail; its dialog must be confirmed
		// before the callback.
		startPay(true, pay.payKey("someone-else"));
		idleUntil(() -> ShadowDialog.getLatestDialog() != null && dialogText().contains("交易签名验证失败"));
		dialogOk();
		assertEquals(1002, code);

		code = 0;
		// Unsigned trans data fails at once: 1002 arrives before startPay returns, with no
		// waiting.
		SDKApi.startPay(game, "appid=3000&waresid=1&quantity=1&exorderno=o2&price=100", (c, s, i) -> code = c);
		assertEquals(1002, code);
	}

	@Test
	public void emptyTransDataAfterAPaymentIsAnsweredOnceAndAsksNothing() throws Exception {
		pay.setFree(true);
		startPay(true, key);
		idleUntil(() -> code != 0);
		pay.commands.clear();
		java.util.List<Integer> codes = new java.util.ArrayList<Integer>();
		// Settled before counting, so a late second callback or request would show up.
		SDKApi.startPay(game, "", (c, s, i) -> codes.add(c));
		InFlight.settle(); // whatever this start began has ended
		assertEquals("[1002]", codes.toString());
		assertTrue(pay.commands.isEmpty());
	}

	@Test
	public void theMiniCashierIsTheHubWithoutAccountAndMiniRefusesCharge() throws Exception {
		startPay(true, key);
		openCashier(PayHubActivity.class);
		assertFalse(pay.commands.contains(4));
		assertTrue(pay.commands.contains(3));

		pay.commands.clear();
		SDKApi.startCharge(game, "appid=3000&signvalue=x", (c, s, i) -> code = c);
		Thread.sleep(200);
		ShadowLooper.idleMainLooper();
		assertTrue(pay.commands.isEmpty());
		assertEquals(null, shadowOf(game).peekNextStartedActivity());
	}

	@Test
	public void aReplyWithABadSignBecomes996() throws Exception {
		pay.badReplySign = true;
		PayActivity pa = PayContext.getInstance().getPayActivity();
		pa.mActivity = game;
		BaseResponse[] reply = new BaseResponse[1];
		PayRequestManager.getInstance().sendPassportTmpKey(pa, new PassportTmpKeyRequest("{}", 1, 1, 2, "k1", "k2", "v"), new TaskCallback() {
			public void onPreExecute() {
			}

			public void onPostExeute(BaseResponse response) {
				reply[0] = response;
			}
		});
		idleUntil(() -> reply[0] != null);
		assertEquals(996, reply[0].getRetCode());
	}

	private static PayTypeInfo type(int type, int chargeRate) {
		PayTypeInfo t = new PayTypeInfo();
		t.name = "t" + type;
		t.chargeRate = chargeRate;
		t.setType(type);
		return t;
	}

	@Test
	public void payTypesAreFilteredByModeAndPriceAndTheFinalPriceFollowsTheRate() throws Exception {
		PayActivity pa = PayContext.getInstance().getPayActivity();
		pa.mActivity = game;
		pa.mHelper = new ActivityHelper(game);
		pa.price = 250;
		pa.Quantity = 2;
		pa.mFeeinfoSchema = new FeeInfo();
		pa.mPricingMessageResponse.payTypeList.addAll(java.util.Arrays.asList(type(7, 100), type(1, 80), type(2, 100), type(8, 100), type(18, 100), type(3, 100)));
		// 250 × 2 = 500; at rate 80 that is 400, and at rate 120 it is 600.
		assertEquals(400, pa.getFinalPricePay(type(1, 80)));
		assertEquals(600, pa.getFinalPricePay(type(9, 120)));
		pa.price = 1;
		pa.Quantity = 1;
		// 1 at rate 50 is 0.5, which comes out as 1.
		assertEquals(1, pa.getFinalPricePay(type(1, 50)));

		pa.price = 50;
		SDKApi.isMini = false;
		// At price 50 outside mini, only 7 and 1 pass; at 500, type 8 joins; mini keeps only 1.
		// Types 2, 18 and 3 pass in none of these.
		assertEquals("[7, 1]", types(pa.filtratePayType()));
		pa.price = 500;
		assertEquals("[7, 1, 8]", types(pa.filtratePayType()));
		SDKApi.isMini = true;
		assertEquals("[1]", types(pa.filtratePayType()));
	}

	private static String types(java.util.List<?> list) {
		java.util.List<Integer> ids = new java.util.ArrayList<Integer>();
		for (Object o : list) ids.add(((PayTypeInfo) o).getType());
		return ids.toString();
	}

	private void cachedFee(String entry) {
		// Cached keys let startPay skip the key exchange; the fee entry is stored under the key
		// these orders read.
		game.getSharedPreferences("pay_keyfile", 0).edit().putString("tmpKey", "K").putInt("tmpKeyIndex", 1)
				.putString("primaryKey", "a").putString("secondaryKey", "b").commit();
		game.getSharedPreferences("pay_feefile", 0).edit().clear().putString("local_cache_flag", "local_cache_flag")
				.putString("nul", "nul").putBoolean("tip", true).putString("|3000|1", entry).commit();
		com.fentenix.pay.api.android.StatictiscManager.getInstance().writeAcidToFile(game, "AC0"); // a device that paid before has its ACID too
	}

	@Test
	public void localFeeStrategiesPayWithoutTheServerWhileTheyHold() throws Exception {
		// An entry stamped with the current hour holds. After paying, its second field goes from 0
		// to -1 and its fourth from 0 to 1.
		String now = SignatureUtil.getDateHour();
		cachedFee("1|0|" + now + "0000|0|" + now);
		startPay(true, key);
		assertEquals(1001, code);
		assertEquals("1|-1|" + now + "0000|1|" + now, game.getSharedPreferences("pay_feefile", 0).getString("|3000|1", ""));

		code = 0;
		// Dated 2020: an entry starting 5 still pays locally with nothing sent, while entries
		// starting 6 or 1 go back to the server.
		cachedFee("5|0|20200101000000|0|2020010100");
		startPay(true, key);
		assertEquals(1001, code);
		assertTrue(pay.commands.isEmpty());

		cachedFee("6|0|20200101000000|0|2020010100");
		startPay(true, key);
		idleUntil(() -> !pay.commands.isEmpty());

		cachedFee("1|0|20200101000000|0|2020010100");
		pay.commands.clear();
		startPay(true, key);
		idleUntil(() -> !pay.commands.isEmpty());
	}

	@Test
	public void keysTheServerNoLongerKnowsAreExchangedAgain() throws Exception {
		// An empty entry with the cached key K: the first command 1 gets the key-expired reply,
		// and confirming it exchanges keys and asks again.
		cachedFee("");
		startPay(true, key);
		idleUntil(() -> ShadowDialog.getLatestDialog() != null && dialogText().contains("密钥已失效"));
		assertEquals("[1]", pay.commands.toString());
		dialogOk();
		openCashier(PayHubActivity.class);
		// The failed 1, then 769, then 1 again.
		assertEquals(java.util.Arrays.asList(1, 769, 1), pay.commands.subList(0, 3));
	}
}
