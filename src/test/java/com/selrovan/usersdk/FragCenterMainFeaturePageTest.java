package com.selrovan.usersdk;

import static com.selrovan.usersdk.Center.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.view.View;

import com.fentenix.pay.InFlight;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragCenterMainFeaturePageTest {
	@Rule
	public final TestRule inFlight = InFlight.rule();

	@Test
	public void appsPageToTheEndAndRowActionsStartTheirIntents() {
		final YYHAccountCenter c = open("apps", 4);
		final FragCenterMainFeaturePage p = c.mainFeaturePage;
		// Rows are bound by hand; binding the last row of a page fetches the next one.
		until(() -> p.apps != null && p.apps.size() == 10);
		p.adapter.getView(9, null, p.listView);
		until(() -> p.apps.size() == 20);
		assertFalse(p.allLoaded);
		p.adapter.getView(19, null, p.listView);
		// 23 apps come in pages of 10, 10 and 3. The short page sets allLoaded and drops the
		// footer.
		until(() -> p.apps.size() == 23);
		assertTrue(p.allLoaded);
		assertEquals(0, p.listView.getFooterViewsCount());

		// download: the apk with the centre's channel and the account's ticket
		View row = p.adapter.getView(0, null, p.listView);
		find(row, "yyh_center_btn_app_download").performClick();
		Intent down = shadowOf(c).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, down.getAction());
		// The apk URL carries the centre's channel and the account's ticket as uid.
		assertTrue(down.getDataString().startsWith("http://apk.example/app1.apk?channel=usersdk.center.jingpin&uid=" + c.account.ticket));

		// detail: no store app handles selrovan://, so the market fallback
		find(row, "yyh_center_applistitem").performClick();
		assertTrue(shadowOf(c).getNextStartedActivity().getDataString().startsWith("market://appdetail?id=com.example.app1"));

		// an installed app is opened instead
		ComponentName main = new ComponentName("com.example.app2", "com.example.app2.Main");
		// A launcher activity for app2 makes it count as installed, so its row shows the open
		// label.
		shadowOf(c.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
		f.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(c.getPackageManager()).addIntentFilterForActivity(main, f);
		View installed = p.adapter.getView(1, null, p.listView);
		assertEquals("打开", ((android.widget.TextView) find(installed, "yyh_center_btn_app_download")).getText().toString());
		find(installed, "yyh_center_btn_app_download").performClick();
		assertEquals(main, shadowOf(c).getNextStartedActivity().getComponent());
	}
}
