package com.selrovan.usersdk;

import static com.selrovan.usersdk.Game.click;
import static com.selrovan.usersdk.Game.type;
import static org.junit.Assert.assertEquals;

import com.fentenix.pay.InFlight;
import com.selrovan.store.CALLEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.user.ToolbarServices;

@RunWith(RobolectricTestRunner.class)
public class CpInfoReportTest {
    @Rule
    public final TestRule inFlight = InFlight.rule();

    @Test
    public void cpInfoIsReportedOnceAfterALogin() throws Exception {
        CALLEntity game = Game.cpinfo();
        Servers.users.register("player05", "secret1");
        // The report list is static and keeps entries from earlier tests, so only growth past this
        // size counts.
        int before = ToolbarServices.cpReports.size();
        for (int i = 0; i < 2; i++) {
            if (i == 1) // the stored ticket has expired: the form shows again
                Servers.users.expire(Servers.users.ticketOfUser("player05"));
            // Each round launches the game again; in round two the expired ticket forces a second
            // login.
            YYHLoginActivity a = Game.launch(game);
            Game.until(() -> Game.find(a, "rl_login") != null && Game.find(a, "rl_login").isShown());
            type(a, "et_username", "player05");
            type(a, "et_password", "secret1");
            click(a, "tv_login");
            Game.result(a);
            Game.until(() -> ToolbarServices.cpReports.size() > before);
            // In round two the wait above passes at once. The sleep gives any duplicate report
            // time to arrive, and the count must still be before + 1.
            Thread.sleep(300);
            assertEquals(before + 1, ToolbarServices.cpReports.size());
        }
        // Index before is the first report this test caused.
        assertEquals("com.example.game", ToolbarServices.cpReports.get(before).get("pkgname"));
        assertEquals(game.appid, ToolbarServices.cpReports.get(before).get("app_id"));
    }
}
