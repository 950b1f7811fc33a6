package com.selrovan.usersdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.selrovan.util.GlobalUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class EntryPointsTest {

    @Test
    public void frameworkCheckOffersInstallWhenTheMarketAppIsAbsent() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        GlobalUtil.checkFramework(game, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof InstallSelrovanDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void welfareResultShowsItsLayoutAndTheWeChatEntryStarts() {
        YYHWelfareResultActivity welfare = Robolectric.buildActivity(YYHWelfareResultActivity.class).setup().get();
        assertEquals(1, ((android.view.ViewGroup) welfare.findViewById(android.R.id.content)).getChildCount());
        assertNotNull(Robolectric.buildActivity(com.selrovan.usersdk.wxapi.WXPayEntryActivity.class).setup().get().getWindow());
    }
}
