package com.fentenix.common;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.fentenix.pay.mobile.iapppaysecservice.PayContext;

import unnamed.ConnectivityReceiver;

/** The SDK's network environment: init() listens for connectivity changes once the SDK has a context; each change is logged with the active network. */
public final class SdkEnvironment {
	/**
	 * Set once; a non-null receiver means it is registered, so later init() calls do nothing.
	 */
	private static ConnectivityReceiver receiver;

	private SdkEnvironment() {
	}

	public static synchronized void init() {
		final Context context = PayContext.getInstance().getContext();
		// Without a context nothing is registered, and a later init() can try again.
		if (receiver != null || context == null) {
			return;
		}
		receiver = new ConnectivityReceiver();
		context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	/**
	 * Logs "none" when there is no context yet, no active network, or the network is not
	 * connected.
	 */
	public static void onNetworkChanged() {
		final ConnectivityManager cm = (ConnectivityManager) ContextHelper.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		Log.i("SdkEnvironment", "network changed: " + (info != null && info.isConnected() ? info.getTypeName() : "none"));
	}
}
