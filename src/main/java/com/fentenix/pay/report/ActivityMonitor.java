package com.fentenix.pay.report;

import android.app.Activity;

import com.fentenix.pay.api.android.StatictiscManager;
import com.fentenix.pay.api.android.statistics.AppInfo;
import com.fentenix.pay.mobile.iapppaysecservice.utils.NetworkUtils;

import unnamed.AppInfoSendThread;
import unnamed.ForegroundMonitorThread;

/**
 * Watches whether the game is in the foreground (ForegroundMonitorThread writes app_flag's
 * end_time every 10 s); when it leaves, the app info goes out again with its end time.
 */
public final class ActivityMonitor {
	private static final ActivityMonitor instance = new ActivityMonitor();
	private boolean foreground;
	private Thread monitor;
	private Activity activity;

	public static ActivityMonitor getInstance() {
		return instance;
	}

	public synchronized void start(Activity act) {
		// Only one monitor thread runs at a time. A call while it is alive keeps the first
		// activity.
		if (monitor != null && monitor.isAlive()) return;
		activity = act;
		monitor = new ForegroundMonitorThread(this, act);
		monitor.start();
	}

	public static void setForeground(ActivityMonitor monitor, boolean isForeground) {
		// Only a change from foreground to background sends the app info. Repeated false calls
		// send nothing.
		boolean left = monitor.foreground && !isForeground;
		monitor.foreground = isForeground;
		if (left) {
			AppInfo info = new AppInfo();
			info.parseJson(NetworkUtils.getStoredValue(monitor.activity, "app_flag"));
			// The last end_time ForegroundMonitorThread wrote, or empty if none.
			info.endtime = monitor.activity.getSharedPreferences("app_flag", 0).getString("end_time", "");
			new AppInfoSendThread(StatictiscManager.getInstance(), info).start();
		}
	}
}
