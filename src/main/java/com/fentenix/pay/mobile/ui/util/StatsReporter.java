/*
 * Sends statistics through StatsAgent: reportLaunch initialises the agent with device and app
 * details and stores the app key, and reportEvent tags each event with that key. reportLaunch must
 * run first, since before it appPrefix is null and string concatenation yields "null_0_27_1".
 */
package com.fentenix.pay.mobile.ui.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.statistics.core.StatsAgent;
import com.fentenix.statistics.model.AppInfo;
import com.fentenix.statistics.model.DeviceInfo;
import com.fentenix.statistics.model.ExtraInfo;

import java.util.HashMap;
import java.util.Map;

public final class StatsReporter {
	private static String appPrefix;
	private static int reportCount = 0;
	
	public static void reportLaunch(Context context, String appKey) {
		// Stored in a static so later reportEvent calls can tag events without a context.
		appPrefix = appKey;
		DeviceInfo deviceInfo = new DeviceInfo("", "3.3.2.3", "", appKey, "phone");
		PackageManager pm = context.getPackageManager();
		AppInfo appInfo = null;
		try {
			ApplicationInfo applicationInfo = pm.getApplicationInfo(context.getPackageName(), 0);
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
			// The version code becomes a string by concatenation, so 12 gives "12".
			appInfo = new AppInfo(applicationInfo.name, applicationInfo.packageName, packageInfo.versionCode + "", "0", "");
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			Logger.debug("", "statistics package name not found");
		}
		// Init still runs when the package lookup fails, in that case with appInfo null.
		StatsAgent.init(context, deviceInfo, appInfo, new ExtraInfo("N/A", "N/A", "N/A", "N/A", "N/A", "N/A"));
	}
	
	public static void reportEvent(String eventId) {
		Map attr = new HashMap();
		attr.put("CLIENT_VERSION", "3.3.2.3");
		// Every event carries CLIENT_VERSION, and its second argument is the app key given to
		// reportLaunch with "_0_27_1" appended.
		StatsAgent.onEvent(eventId, appPrefix + "_0_27_1", attr);
	}
}
