package com.selrovan.usersdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selrovan.store.CALLEntity;
import com.selrovan.util.Res;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import standin.user.UserServer;

/** Test helper: plays the game's part for the login, against the user-account stand-in. */
final class Game {
	/**
	 * Separate from Center.serial; the 30 prefix keeps the appids apart.
	 */
	static int serial;

	/** A game's cpinfo with its own appid, so no Net state of an earlier test is shared. */
	static CALLEntity cpinfo() {
		Servers.start();
		// A bare entity with no ticket, unlike Center.game's default entity built from one.
		CALLEntity e = new CALLEntity();
		e.appid = "30" + (++serial);
		e.appkey = "key" + e.appid;
		e.pkgName = "com.example.game";
		e.jarVersion = 42564;
		return e;
	}

	static YYHLoginActivity launch(CALLEntity e) {
		Intent in = new Intent().putExtra("cpinfo", e.convert2PureJSONObject().toString());
		return Robolectric.buildActivity(YYHLoginActivity.class, in).setup().get();
	}

	/** Runs the main looper (and its clock) until c holds; the HTTP replies come on other threads. */
	static void until(BooleanSupplier c) {
		// 600 rounds of 50 ms looper time plus a 10 ms sleep: 30 s of looper clock and at least 6
		// s of real time before failing.
		for (int i = 0; i < 600; i++) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			if (c.getAsBoolean())
				return;
			try {
				// The real sleep lets the threads that handle HTTP replies deliver their results.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				// An interrupt left set on the test thread ends the wait with an unchecked
				// exception.
				throw new RuntimeException(e);
			}
		}
		fail("timed out");
	}

	/** Taps the captcha button and returns the code the stand-in then sends (not one an earlier test left). */
	static String sms(View button, final String phone) {
		// The previous code is kept so it can't be taken for the new one.
		final String old = UserServer.start().lastCode(phone);
		button.performClick();
		until(() -> UserServer.start().lastCode(phone) != null && !UserServer.start().lastCode(phone).equals(old));
		return UserServer.start().lastCode(phone);
	}

	/** Waits for the activity to finish and returns its result data as JSON (null if none). */
	static JSONObject result(Activity a) throws Exception {
		until(a::isFinishing);
		Intent data = shadowOf(a).getResultIntent();
		// The result is JSON in the "data" extra.
		return data == null ? null : new JSONObject(data.getStringExtra("data"));
	}

	@SuppressWarnings("unchecked")
	static <T extends View> T find(Activity a, String id) {
		return (T) a.findViewById(Res.getValue("id", id));
	}

	static void type(Activity a, String id, String text) {
		((TextView) find(a, id)).setText(text);
	}

	static void click(Activity a, String id) {
		find(a, id).performClick();
		// Runs the work the click posted.
		ShadowLooper.idleMainLooper();
	}

	static void click(Dialog d, String id) {
		d.findViewById(Res.getValue("id", id)).performClick();
		ShadowLooper.idleMainLooper();
	}
}
