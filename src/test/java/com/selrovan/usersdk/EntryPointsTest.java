package com.selrovan.usersdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.selrovan.util.GlobalUtil;
import com.selrovan.util.Res;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class EntryPointsTest {

    @Test
    public void frameworkCheckOffersInstallWhenTheMarketAppIsAbsentAndStartsTheInstaller() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // AsyncTasks run inline, so the framework check is done before the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        GlobalUtil.checkFramework(game, false);
        // Runs what the check posted, including showing the install dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof InstallSelrovanDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // install copies the framework apk out of the assets and starts the installer (interrupted: no 30 s wait to re-check)
        Thread.currentThread().interrupt();
        // The interrupt flag stays set on this thread, so the click must follow it directly.
        ShadowDialog.getLatestDialog().findViewById(Res.getValue("id", "tv_btn_install_selrovan")).performClick();
        Intent installer = shadowOf(game).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // A non-empty file shows the apk was copied out of the assets.
        assertTrue(new File(installer.getData().getPath()).length() > 0);
    }

    @Test
    public void welfareResultShowsItsLayoutAndTheWeChatEntryStarts() {
        YYHWelfareResultActivity welfare = Robolectric.buildActivity(YYHWelfareResultActivity.class).setup().get();
        // One child under content: the layout was set exactly once.
        assertEquals(1, ((android.view.ViewGroup) welfare.findViewById(android.R.id.content)).getChildCount());
        assertNotNull(Robolectric.buildActivity(com.selrovan.usersdk.wxapi.WXPayEntryActivity.class).setup().get().getWindow());
    }
}
