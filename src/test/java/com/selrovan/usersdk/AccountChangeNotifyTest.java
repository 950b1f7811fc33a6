package com.selrovan.usersdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fentenix.pay.InFlight;
import com.selrovan.store.CALLEntity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountChangeNotifyTest {
    @Rule
    public final TestRule inFlight = InFlight.rule();

    @Test
    public void jarVersion42565IsToldByTheAccountServerIntent() throws Exception {
        String ticket = Center.login("notify1", "secret1");
        CALLEntity e = Center.game(ticket, 42565);
        YYHAccountCenter c = Center.ready(Center.open(e, ticket, 0));
        // The cancellation button is there only once the first page has built its views.
        Center.until(() -> c.firstPage.cancellationButton != null);
        c.firstPage.cancellationButton.performClick();
        assertTrue(c.isFinishing());
        // With jar version 42565 the logout reaches no content URI, while the 42564 centre in
        // FragCenterFirstPageTest notifies one.
        assertTrue(shadowOf(c.getContentResolver()).getNotifiedUris().isEmpty());
        // Instead, the game learns of the change from a service intent that carries the game's
        // appid.
        Intent told = shadowOf(c).getNextStartedService();
        assertEquals("com.selrovan.sdk.account.server", told.getAction());
        JSONObject param = new JSONObject(told.getStringExtra("param"));
        assertEquals(2, param.getInt("type"));
        assertEquals(e.appid, param.getString("appid"));
    }
}
