/*
 * Robolectric tests that drive YYHToolbarService through start intents whose actionType picks the
 * command: 1 shows the floating ball and fetches notices and letters, 2 removes the ball, 3 runs
 * the upgrade check. Notices and letters are queued in the static ToolbarServices lists, which are
 * cleared before and after every test so none leaks into another. The helpers build the intent,
 * find overlay windows through Robolectric's shadow window manager, and send synthetic touches.
 * Because results arrive from background threads, await sleeps and idles the main looper until
 * they show up.
 */
package com.selrovan.usersdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.fentenix.pay.InFlight;
import com.selrovan.store.CALLEntity;
import com.selrovan.util.DownloadThread;
import com.selrovan.util.GlobalUtil;
import com.selrovan.util.PrefUtil;
import com.selrovan.util.Res;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import standin.user.ToolbarServices;
import standin.user.UserServer;

@RunWith(RobolectricTestRunner.class)
public class YYHToolbarServiceTest {
    @Rule
    public final TestRule inFlight = InFlight.rule();

    /**
     * Built in setUp for ticket "t1", and start() sends it as the "cpinfo" extra; its appid
     * followed by pkgName gives the key "1001com.example.game" that resetCanGetNotification uses
     * later.
     */
    CALLEntity entity;

    @Before
    public void setUp() {
        UserServer.start();
        ToolbarServices.notices.clear();
        ToolbarServices.letters.clear();
        entity = CALLEntity.getDefaultCallEntity("t1");
        entity.appid = "1001";
        entity.pkgName = "com.example.game";
    }

    /** Later classes (the example game's toolbar) get no notice or letter of these tests. */
    @After
    public void tearDown() {
        ToolbarServices.notices.clear();
        ToolbarServices.letters.clear();
    }

    /**
     * putExtra replaces a value under the same key, so a test can add its own ticket and cpinfo
     * afterwards, as the login test does.
     */
    Intent start(int actionType) {
        return new Intent().putExtra("actionType", actionType).putExtra("crtAccountTicket", "t1")
                .putExtra("cpinfo", entity.convert2PureJSONObject().toString());
    }

    /**
     * Views added through the context's WINDOW_SERVICE are recorded by the shadow window manager,
     * which is how the tests reach the ball and the letter overlay.
     */
    static List<View> windows(Context c) {
        return ((ShadowWindowManagerImpl) Shadow.extract(c.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    /** The window holding the view of that id. */
    static View window(Context c, String id) {
        // Returns the first window that contains the id, or null if none does; the letter test
        // relies on that null once the letter is closed.
        for (View v : windows(c))
            if (v.findViewById(Res.getValue("id", id)) != null) return v;
        return null;
    }

    /**
     * Every event uses down and event time 0 and a fixed y of 300, so only the action and x vary;
     * the drag assertions read lp.x alone.
     */
    static void touch(View v, int action, int x) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 300, 0));
    }

    /**
     * Tries up to 500 times with 20 ms sleeps, about 10 seconds, idling the looper each time so
     * callbacks posted from worker threads run; the final assert fails the test if the condition
     * never held.
     */
    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    @Test
    public void ballShowsSnapsToTheEdgeTucksInOpensTheMenuAndHides() {
        ServiceController<YYHToolbarService> c = Robolectric.buildService(YYHToolbarService.class, start(1)).create().startCommand(0, 1);
        // Idling 500 ms lets the service add the ball window before it is looked up.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        List<View> views = windows(c.get());
        assertEquals(1, views.size());
        View ball = views.get(0);
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) ball.getLayoutParams();
        touch(ball, MotionEvent.ACTION_DOWN, 20);
        // A 100 px drag from x 20 to 120 moves lp.x by the same amount, to 110, so the ball
        // started at 10.
        touch(ball, MotionEvent.ACTION_MOVE, 120);
        assertEquals(110, lp.x);
        touch(ball, MotionEvent.ACTION_UP, 120);
        shadowOf(Looper.getMainLooper()).idle();
        // On release the ball snaps back to x 10, the edge it started at.
        assertEquals(10, lp.x);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // After 5 idle seconds the ball tucks in, and its window narrows to a width of 22.
        assertEquals(22, lp.width);

        // A press and release at one x, with no move between them, counts as a tap and opens the
        // menu activity with the ticket.
        touch(ball, MotionEvent.ACTION_DOWN, 15);
        touch(ball, MotionEvent.ACTION_UP, 15);
        Intent menu = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YYHToolbarActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals("t1", menu.getStringExtra("crtAccountTicket"));

        // actionType 2, sent to the same service, removes its only window.
        c.withIntent(start(2)).startCommand(0, 2);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(windows(c.get()).isEmpty());
    }

    @Test
    public void noticeExpandsTheBallAndShowsOnceAndALetterFollows() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        ToolbarServices.notices.add(new JSONObject().put("nid", 7).put("title", "开服公告").put("content", "加群 <a href=\"copyqq://12345\">12345</a>"));
        ServiceController<YYHToolbarService> c = Robolectric.buildService(YYHToolbarService.class, start(1)).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        await(() -> ShadowDialog.getLatestDialog() instanceof NormalNotificationDialog);
        View ball = window(c.get(), "tv_msg");
        TextView msg = ball.findViewById(Res.getValue("id", "tv_msg"));
        // The ball's message view shows the notice content as the raw string, markup included.
        assertEquals("加群 <a href=\"copyqq://12345\">12345</a>", msg.getText().toString());
        // The notice expands the ball, so the bar is visible.
        assertEquals(View.VISIBLE, ball.findViewById(Res.getValue("id", "yyh_qiuqiu_bar")).getVisibility());

        NormalNotificationDialog dialog = (NormalNotificationDialog) ShadowDialog.getLatestDialog();
        Spanned text = (Spanned) ((TextView) dialog.findViewById(Res.getValue("id", "yyh_tvcontent"))).getText();
        // Clicking the first link span in the dialog's content puts 12345 on the game's clipboard.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(null);
        assertEquals("12345", ((ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        dialog.findViewById(Res.getValue("id", "yyh_btnknown")).performClick();
        touch(ball, MotionEvent.ACTION_DOWN, 15);
        touch(ball, MotionEvent.ACTION_UP, 15);
        // Once the dialog is dismissed, a tap on the ball collapses the bar again.
        assertEquals(View.GONE, ball.findViewById(Res.getValue("id", "yyh_qiuqiu_bar")).getVisibility());

        // a new login lets the service ask again: the same notice is not shown twice, a letter is
        ToolbarServices.letters.add(new JSONObject().put("mid", 9).put("content", "您有一封私信").put("subtitle", "查看").put("sublink", "http://127.0.0.1/letter"));
        // Clears the flag kept under appid plus pkgName, so that the next start with action 1
        // fetches again.
        GlobalUtil.resetCanGetNotification(game, "1001com.example.game");
        c.withIntent(start(1)).startCommand(0, 2);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The ball's message now shows the letter content rather than the notice.
        await(() -> "您有一封私信".equals(msg.getText().toString()));
        ShadowLooper.idleMainLooper(3, TimeUnit.MINUTES);
        // Three more minutes still leave a single shown dialog: notice 7 is not shown a second
        // time.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // The letter overlay is added through the game activity's window manager, not the
        // service's.
        View letter = window(game, "yyh_personnal_msg");
        assertEquals("您有一封私信", ((TextView) letter.findViewById(Res.getValue("id", "yyh_personnal_msg"))).getText().toString());
        letter.findViewById(Res.getValue("id", "yyh_tvmore")).performClick();
        Intent web = shadowOf(game).getNextStartedActivity();
        assertEquals(YYHWebviewActivity.class.getName(), web.getComponent().getClassName());
        // The webview intent carries the link URL-encoded under an empty extra key.
        assertEquals("http://127.0.0.1/letter", java.net.URLDecoder.decode(web.getStringExtra(""), "UTF-8"));
        letter.findViewById(Res.getValue("id", "yyh_personletter_close")).performClick();
        assertNull(window(game, "yyh_personnal_msg"));
    }

    @Test
    public void afterALoginANoticeOpensOnTheGameInFrontAndALetterFollows() throws Exception {
        // The game is paused while the login activity runs, then resumed before the service
        // starts, so it is the activity in front.
        ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).setup().pause();
        Servers.start();
        Servers.users.register("player16", "secret1");
        YYHLoginActivity login = YYHLoginActivityTest.formWith("player16", "secret1");
        String ticket = Game.result(login).getString("ticket");
        game.resume();
        ToolbarServices.notices.add(new JSONObject().put("nid", 8).put("title", "维护公告").put("content", "今晚维护"));
        ToolbarServices.letters.add(new JSONObject().put("mid", 10).put("content", "您有一封私信").put("subtitle", "查看").put("sublink", "http://127.0.0.1/letter"));
        // The real login ticket and the login's cp entity override the defaults from start(1).
        Intent in = start(1).putExtra("crtAccountTicket", ticket).putExtra("cpinfo", login.cpEntity.convert2PureJSONObject().toString());
        Robolectric.buildService(YYHToolbarService.class, in).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        await(() -> ShadowDialog.getLatestDialog() instanceof NormalNotificationDialog);
        // The notice dialog is built on the resumed game activity.
        assertSame(game.get(), ((NormalNotificationDialog) ShadowDialog.getLatestDialog()).context);
        ShadowLooper.idleMainLooper(3, TimeUnit.MINUTES);
        // The letter still follows the notice within three minutes.
        assertNotNull(window(game.get(), "yyh_personnal_msg"));
    }

    @Test
    public void upgradeCheckShowsTheDialogDownloadsAndInstalls() throws Exception {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        Robolectric.buildService(YYHToolbarService.class, start(3)).create().startCommand(0, 1);
        // The upgrade check runs off the main thread, so the test waits until an activity start is
        // recorded.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent dialog = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UpdateDialogActivity.class.getName(), dialog.getComponent().getClassName());

        UpdateDialogActivity act = Robolectric.buildActivity(UpdateDialogActivity.class, dialog).setup().get();
        View install = act.findViewById(Res.getValue("id", "yyh_install"));
        // The install button appears only after the download finishes, with the percent text at
        // 100%.
        await(() -> install.getVisibility() == View.VISIBLE);
        assertEquals("100%", act.percentText.getText().toString());
        install.performClick();
        Intent installer = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The installer intent opens the downloaded package file, which is larger than 64 KiB.
        assertTrue(new File(installer.getData().getPath()).length() > 64 * 1024);

        // A download that fails is not marked complete, and with no newer version pending the dialog starts none.
        new DownloadThread(new Pair<>(7, "http://127.0.0.1:1/sdk.apk")).run();
        assertFalse(PrefUtil.getBool("pref_app_upgrade_url_completed7", false));
        PrefUtil.putInteger("pref_app_version_code", 0);
        // With the stored version code at 0, the dialog finishes at once and never creates a
        // download thread.
        UpdateDialogActivity stale = Robolectric.buildActivity(UpdateDialogActivity.class, dialog).setup().get();
        assertTrue(stale.isFinishing());
        assertNull(stale.downloadThread);
    }
}
