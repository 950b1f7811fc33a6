package com.fentenix.pay.api.android.statistics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** The terminal's installed packages (msgtype 1; datatype 0 first list, 1 later). */
public class TerminalSoftInfo {
	public int msgtype;
	public String terminalid;
	public int datatype;
	public int softnum;
	/**
	 * Every element must be a SoftSchema, or getJSONObject throws ClassCastException.
	 */
	public ArrayList softlist;

	public JSONObject getJSONObject() throws JSONException {
		JSONArray list = new JSONArray();
		// A null list is sent as an empty array. softnum is sent as it was set, not counted from
		// the list.
		if (softlist != null) {
			for (Object s : softlist) list.put(((SoftSchema) s).getJSONObject());
		}
		return new JSONObject().put("msgtype", msgtype).put("terminalid", terminalid).put("datatype", datatype)
				.put("softnum", softnum).put("softlist", list);
	}
}
