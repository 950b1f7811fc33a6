package com.fentenix.pay.api.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.fentenix.mpay.ifmgr.IPayManager;
import com.fentenix.mpay.ifmgr.IPayResultCallback;
import com.fentenix.pay.mobile.iapppaysecservice.PayContext;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * The pay plugin that SdkMain loads by name: it sets up the pay module and its statistics, hands
 * a payment's trans data ("k=v&...&signvalue=S", mpay.tools.PayRequest) to the cashier as the
 * map PayActivity.startpay reads, and forwards the pay screens' lifecycle calls to the cashier.
 */
public class PayProxy implements IPayManager {

	/**
	 * sdkType and extendJson are ignored; this overload does exactly what the two-argument init
	 * does.
	 */
	public void init(Activity activity, String waresID, int sdkType, String extendJson) {
		init(activity, waresID);
	}

	public void init(Activity activity, String waresID) {
		// Each call points the shared pay context, the resources and the statistics at this
		// activity.
		PayContext.getInstance().setContext(activity);
		ResourceHelper.init(activity);
		StatictiscManager.getInstance().start(activity, waresID);
	}

	/** The trans data's params, URL-decoded; null when it has none. */
	static Map<String, String> parseTransData(String transData) {
		Map<String, String> map = new HashMap<String, String>();
		// A null transData throws NullPointerException here. A pair with no '=' or an empty name
		// ("=x") is skipped, and a repeated name keeps its last value.
		for (String pair : transData.split("&")) {
			int eq = pair.indexOf('=');
			if (eq <= 0) continue;
			try {
				// Only values are URL-decoded, as UTF-8, so "a%20b" and "a+b" both become "a b".
				map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			} catch (Exception e) {
				// A malformed escape such as "%zz" drops only that param; the rest are still read.
				Logger.debug("bad trans data param", pair);
			}
		}
		return map.isEmpty() ? null : map;
	}

	public void startpay(Activity activity, boolean isFirstEntry, String transData, Handler handler, IPayResultCallback callback) {
		// The context is set again on each payment, because the paying activity may differ from
		// the one given to init.
		PayContext.getInstance().setContext(activity);
		// The cashier gets null when the trans data has no usable param.
		PayActivity.getInstance().startpay(activity, isFirstEntry, parseTransData(transData), handler, callback);
	}

	/**
	 * The callbacks below pass the pay screens' calls on unchanged; this class keeps no state of
	 * its own.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		PayActivity.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		PayActivity.getInstance().onConfigurationChanged(newConfig);
	}

	public Dialog onCreateDialog(int id) {
		return PayActivity.getInstance().onCreateDialog(id);
	}

	public void onDestroy() {
		PayActivity.getInstance().onDestroy();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return PayActivity.getInstance().onKeyDown(keyCode, event);
	}

	public void onPause() {
		PayActivity.getInstance().onPause();
	}

	public void onRestart() {
		PayActivity.getInstance().onRestart();
	}

	public void onResume() {
		PayActivity.getInstance().onResume();
	}

	public void onSaveInstanceState(Bundle outState) {
		PayActivity.getInstance().onSaveInstanceState(outState);
	}

	public void onStart() {
		PayActivity.getInstance().onStart();
	}

	public void onStop() {
		PayActivity.getInstance().onStop();
	}
}
