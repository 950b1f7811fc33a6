package com.selrovan.usersdk;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selrovan.store.CALLEntity;
import com.selrovan.util.Res;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import standin.user.UserServer;

/** Test helper: the stand-in server, a login against it, and the centre launched as a game does. */
final class Center {
	/**
	 * Bumped on every use, so user names and appids never repeat within a run.
	 */
	static int serial;

	/** A fresh user logged in on the stand-in; returns its ticket. */
	static String login(String user, String password) {
		UserServer s = UserServer.start();
		s.register(user, password);
		return s.login(user, password);
	}

	/** cpinfo of a game (its own appid, so Net keeps no state of an earlier test) after a login. */
	static CALLEntity game(String ticket, long jarVersion) {
		CALLEntity e = CALLEntity.getDefaultCallEntity(ticket);
		// The 20 prefix keeps these apart from Game.cpinfo's 30 prefix; serial 3 gives appid
		// "203".
		e.appid = "20" + (++serial);
		e.appkey = "key" + e.appid;
		e.pkgName = "com.example.game";
		e.jarVersion = jarVersion;
		return e;
	}

	/**
	 * page is the startPage extra, the tab shown first: the tests use 1 gifts, 2 tips, 3 pay, 4
	 * apps and 6 welfare.
	 */
	static YYHAccountCenter open(CALLEntity e, String ticket, int page) {
		Intent in = new Intent().putExtra("cpinfo", e.convert2PureJSONObject().toString())
				.putExtra("crtAccountTicket", ticket).putExtra("startPage", page);
		return Robolectric.buildActivity(YYHAccountCenter.class, in).setup().get();
	}

	/** A user named after the test, logged in, with the centre open on page. */
	static YYHAccountCenter open(String user, int page) {
		// The serial suffix makes the user new to the UserServer even when two tests pass the same
		// name.
		String ticket = login(user + (++serial), "secret1");
		return ready(open(game(ticket, 42564), ticket, page));
	}

	/** Waits for the ticket check, after which the centre has its tabs. */
	static YYHAccountCenter ready(final YYHAccountCenter c) {
		// Game.until fails the test after its rounds run out instead of hanging.
		until(() -> c.welfarePage != null);
		return c;
	}

	/** As {@link Game#until}, for the centre tests that import this class's helpers. */
	static void until(BooleanSupplier c) {
		Game.until(c);
	}

	@SuppressWarnings("unchecked")
	static <T extends View> T find(Activity a, String id) {
		// The cast is unchecked, so a wrong T surfaces as a ClassCastException at the caller.
		return (T) a.findViewById(Res.getValue("id", id));
	}

	@SuppressWarnings("unchecked")
	static <T extends View> T find(View v, String id) {
		return (T) v.findViewById(Res.getValue("id", id));
	}

	static boolean shown(View v) {
		// A null view counts as not shown, so a view that isn't built yet just reads false.
		return v != null && v.getVisibility() == View.VISIBLE;
	}
}
