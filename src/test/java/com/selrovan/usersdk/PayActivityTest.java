/*
 * Launches PayActivity through Robolectric with fake pay and update servers, then checks the
 * resultcode extra it finishes with. Each test builds its intent with pay(ticket), whose extras
 * carry the game info and a fixed ware, price and order number.
 */
package com.selrovan.usersdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fentenix.mpay.main.SdkMain;
import com.fentenix.mpay.main.SdkMainTest;
import com.fentenix.openid.AccountCacheHelper;
import com.fentenix.pay.InFlight;
import com.selrovan.store.CALLEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.accounts.AccountServer;
import standin.pay.PayServer;
import standin.update.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    PayServer pay;
    UpdateServer update;
    CALLEntity game;

    @Before
    public void setUp() throws Exception {
        // track runs before the servers start, and settle runs in tearDown before they stop.
        InFlight.track();
        SdkMainTest.resetShell();
        pay = new PayServer();
        pay.useFor();
        update = UpdateServer.start();
        update.useFor();
        game = Game.cpinfo();
        game.payid = "3000";
        // The pay key comes from the same fake pay server, for payid 3000.
        game.paykey = pay.payKey("3000");
    }

    @After
    public void tearDown() {
        InFlight.settle();
        pay.stop();
        update.stop();
    }

    Intent pay(String ticket) {
        return new Intent().putExtra("cpinfo", game.convert2PureJSONObject().toString()).putExtra("lastticket", ticket)
                .putExtra("waresid", 3).putExtra("price", 600).putExtra("exorderno", "order-1");
    }

    static int resultCode(PayActivity a) {
        // Reads 0 if the activity set no resultcode.
        return shadowOf(a).getResultIntent().getIntExtra("resultcode", 0);
    }

    @Test
    public void payLogsInByTicketReachesThePaymentSdkAndReturnsItsResult() {
        Servers.users.register("player07", "secret1");
        PayActivity a = Robolectric.buildActivity(PayActivity.class, pay(Servers.users.login("player07", "secret1"))).setup().get();
        // the payment SDK holds the callback PayActivity handed to SDKApi.startPay (its cashier then opens)
        Game.until(() -> SdkMain.getInstance().m_iAppCallbackListener instanceof PayResultCall);
        assertEquals("player07", AccountManager.getCurrentUser().userName);
        // Pay result 1003 from the payment SDK must reach the game as 2003.
        SdkMain.getInstance().m_iAppCallbackListener.onPayResult(1003, null, null);
        assertTrue(a.isFinishing());
        assertEquals(2003, resultCode(a));
    }

    @Test
    public void aWareWithNothingToPayAnswersPaidThroughTheNoFeeTip() throws Exception {
        AccountServer accounts = new AccountServer();
        // Points host.accounts at the local account server before freshAccountApi runs.
        System.setProperty("host.accounts", accounts.url());
        SdkMainTest.freshAccountApi();
        AccountCacheHelper.getInstance().saveAccount(RuntimeEnvironment.getApplication(), "payer08", "1", accounts.addUser("payer08", "pw", ""));
        // With setFree the ware has nothing to pay, which must end in 2001.
        pay.setFree(true);
        Servers.users.register("player08", "secret1");
        PayActivity a = Robolectric.buildActivity(PayActivity.class, pay(Servers.users.login("player08", "secret1"))).setup().get();
        try {
            Game.until(a::isFinishing);
        } finally {
            // The account server stops even if the wait fails.
            accounts.stop();
        }
        assertEquals(2001, resultCode(a));
    }

    @Test
    public void missingWaresOrGameInfoARefusedTicketOrABadSignGiveTheirCodes() {
        // waresid -1989 is refused before any request, so the activity is already finishing right
        // after setup.
        PayActivity a = Robolectric.buildActivity(PayActivity.class, pay("").putExtra("waresid", -1989)).setup().get();
        assertTrue(a.isFinishing());
        assertEquals(2002, resultCode(a));
        // A top-up with no game info also gives 2002.
        PayActivity charge = Robolectric.buildActivity(PayActivity.class, pay("").putExtra("isCharge", true).putExtra("cpinfo", (String) null)).setup().get();
        assertEquals(2002, resultCode(charge));
        PayActivity b = Robolectric.buildActivity(PayActivity.class, pay("no-such-ticket")).setup().get();
        // A ticket the server refuses gives 2002 only after the login request returns, hence the
        // wait.
        Game.until(b::isFinishing);
        assertEquals(2002, resultCode(b));
        // A PayResultCall given false turns a 1001 result carrying the sign "forged" into 2004.
        new PayResultCall(b, game, false).onPayResult(1001, "forged", null);
        assertEquals(2004, resultCode(b));
    }
}
