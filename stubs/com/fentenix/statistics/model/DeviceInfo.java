/* Stand-in for the statistics SDK (com.fentenix.statistics), which has no served package: a plain
   holder of the fields it is given, recorded by StatsAgent. */
package com.fentenix.statistics.model;

import java.util.Arrays;
import java.util.List;

public class DeviceInfo {
	public final List<String> fields;

	public DeviceInfo(String f1, String f2, String f3, String f4, String f5) {
		fields = Arrays.asList(f1, f2, f3, f4, f5);
	}

	@Override
	public String toString() {
		return "DeviceInfo" + fields;
	}
}
