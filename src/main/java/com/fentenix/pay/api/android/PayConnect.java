package com.fentenix.pay.api.android;

import android.app.Activity;

import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.pay.mobile.iapppaysecservice.utils.NetworkUtils;

import org.json.JSONObject;

/**
 * Tells the statistics server which account uses the app: init(appid, "name#1") after a
 * registration, "name#2" after a login ("USERINFO:" post, on its own thread).
 */
public class PayConnect {
	private static PayConnect instance;
	private final Activity activity;

	private PayConnect(Activity activity) {
		this.activity = activity;
	}

	public static synchronized PayConnect getInstance(Activity activity) {
		// A different activity replaces the cached instance, so only the activity passed last is
		// held.
		if (instance == null || instance.activity != activity) instance = new PayConnect(activity);
		return instance;
	}

	public void init(String appid, String userTag) {
		// The last '#' splits the tag, so "a#b#2" gives username "a#b" and usertype "2". Without a
		// '#', usertype is empty.
		int cut = userTag.lastIndexOf('#');
		try {
			final JSONObject json = new JSONObject().put("appid", appid).put("terminalid", NetworkUtils.getTerminalId(activity))
					.put("username", cut < 0 ? userTag : userTag.substring(0, cut))
					.put("usertype", cut < 0 ? "" : userTag.substring(cut + 1));
			// The post runs off the caller's thread, and its status is never read.
			new Thread() {
				@Override
				public void run() {
					StatictiscManager.doPost(json, "USERINFO:");
				}
			}.start();
		} catch (Exception e) {
			// Any failure while building the JSON is only logged, and then nothing is posted.
			Logger.debug(e.toString());
		}
	}
}
