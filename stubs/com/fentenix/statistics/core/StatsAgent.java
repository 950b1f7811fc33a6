/* Stand-in for the statistics SDK (com.fentenix.statistics), which has no served package: it sends
   nothing and records what it is given, for tests and the example to read. */
package com.fentenix.statistics.core;

import android.content.Context;

import com.fentenix.statistics.model.AppInfo;
import com.fentenix.statistics.model.DeviceInfo;
import com.fentenix.statistics.model.ExtraInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StatsAgent {
	public static final List<Object[]> inits = new ArrayList<Object[]>();
	public static final List<Object[]> events = new ArrayList<Object[]>();

	public static synchronized void init(Context context, DeviceInfo device, AppInfo app, ExtraInfo extra) {
		inits.add(new Object[] { device, app, extra });
	}

	public static synchronized void onEvent(String eventId, String label, Map attributes) {
		events.add(new Object[] { eventId, label, attributes });
	}
}
