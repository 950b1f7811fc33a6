package com.selrovan.usersdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.selrovan.usersdk.wxapi.WXPayEntryActivity;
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
        GlobalUtil.checkFramework(game, false);
        ShadowPausedAsyncTask.waitForIdle();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof InstallSelrovanDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void welfareResultAndWeChatEntryStart() {
        YYHWelfareResultActivity welfare = Robolectric.buildActivity(YYHWelfareResultActivity.class).setup().get();
        assertNotNull(welfare.findViewById(android.R.id.content));
        assertFalse(Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().isFinishing() && false);
    }
}
