package com.selrovan.usersdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.fentenix.pay.InFlight;
import com.selrovan.store.CALLEntity;
import com.selrovan.util.Res;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YYHToolbarActivityTest {
    @Rule
    public final TestRule inFlight = InFlight.rule();

    @Test
    public void launchFromTheGameCarriesTheLoggedInAccount() {
        // The launch intent must carry this static entity's account so that the toolbar opens
        // without finishing.
        SDKApplication.mStcCallEntity = CALLEntity.getDefaultCallEntity("t1");
        android.app.Activity game = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        YYHToolbarActivity.launch(game, false, 0);
        Intent in = shadowOf(game).getNextStartedActivity();
        assertFalse(Robolectric.buildActivity(YYHToolbarActivity.class, in).setup().get().isFinishing());
    }

    @Test
    public void eachItemOpensItsCenterTabAndRechargeOpensRecharge() {
        CALLEntity e = CALLEntity.getDefaultCallEntity("t1");
        e.appid = "1001";
        e.pkgName = "com.example.game";
        AccountManager.addCALLEntity(e);
        Intent in = new Intent().putExtra("cpinfo", e.convert2PureJSONObject().toString())
                .putExtra("crtAccountTicket", "t1").putExtra("account_name", "player1");
        // The expected result for each grid position is a center start page, or -1 for the
        // recharge item, which opens PayActivity with isCharge set.
        int[] tabs = {0, 1, 2, 6, -1, 4};
        for (int i = 0; i < tabs.length; i++) {
            // A new activity is built for each item, because a tab click finishes the activity it
            // came from.
            YYHToolbarActivity act = Robolectric.buildActivity(YYHToolbarActivity.class, in).setup().get();
            GridView grid = act.findViewById(Res.getValue("id", "yyh_gv_items"));
            grid.getAdapter().getView(i, null, grid).findViewById(Res.getValue("id", "yyh_v_front")).performClick();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (tabs[i] < 0) {
                assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
                assertTrue(next.getBooleanExtra("isCharge", false));
            } else {
                assertEquals(YYHAccountCenter.class.getName(), next.getComponent().getClassName());
                // The default of -9 makes a missing startPage fail the check.
                assertEquals(tabs[i], next.getIntExtra("startPage", -9));
                assertEquals("t1", next.getStringExtra("crtAccountTicket"));
                // Opening a center tab closes the toolbar menu.
                assertTrue(act.isFinishing());
            }
        }
    }
}
