package com.selrovan.usersdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fentenix.mpay.main.SDKApi;
import com.selrovan.store.CALLEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    static Intent pay(CALLEntity game, String ticket) {
        return new Intent().putExtra("cpinfo", game.convert2PureJSONObject().toString()).putExtra("lastticket", ticket)
                .putExtra("waresid", 3).putExtra("price", 600).putExtra("exorderno", "order-1");
    }

    @Test
    public void payLogsInByTicketAndHandsThePaymentToThePaymentSdk() {
        CALLEntity game = Game.cpinfo();
        game.payid = "pay" + game.appid;
        game.paykey = "paykey";
        Servers.users.register("player07", "secret1");
        SDKApi.isCpCharge = true;
        Robolectric.buildActivity(PayActivity.class, pay(game, Servers.users.login("player07", "secret1"))).setup();
        Game.until(() -> !SDKApi.isCpCharge);
        assertEquals("player07", AccountManager.getCurrentUser().userName);
    }

    @Test
    public void missingWaresOrARefusedTicketFinishWith2002() {
        CALLEntity game = Game.cpinfo();
        PayActivity a = Robolectric.buildActivity(PayActivity.class, pay(game, "").putExtra("waresid", -1989)).setup().get();
        assertTrue(a.isFinishing());
        assertEquals(2002, shadowOf(a).getResultIntent().getIntExtra("resultcode", 0));
        PayActivity b = Robolectric.buildActivity(PayActivity.class, pay(game, "no-such-ticket")).setup().get();
        Game.until(b::isFinishing);
        assertEquals(2002, shadowOf(b).getResultIntent().getIntExtra("resultcode", 0));
    }
}
