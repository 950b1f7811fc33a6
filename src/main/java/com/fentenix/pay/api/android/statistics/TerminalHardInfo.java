package com.fentenix.pay.api.android.statistics;

import org.json.JSONException;
import org.json.JSONObject;

/** The terminal's hardware (msgtype 0); sizes in MB. */
public class TerminalHardInfo {
	/**
	 * 0 for this record; the caller sets it.
	 */
	public int msgtype;
	public String terminalid;
	public String androidid;
	public String imei;
	public String macid;
	public String model;
	public String resolution;
	public String osversion;
	public String cpuinfo;
	public int ramsize;
	public int romsize;

	/**
	 * Null string fields are left out of the JSON instead of being sent as null.
	 */
	public JSONObject getJSONObject() throws JSONException {
		return new JSONObject().put("msgtype", msgtype).put("terminalid", terminalid).put("androidid", androidid)
				.put("imei", imei).put("macid", macid).put("model", model).put("resolution", resolution)
				.put("osversion", osversion).put("cpuinfo", cpuinfo).put("ramsize", ramsize).put("romsize", romsize);
	}
}
