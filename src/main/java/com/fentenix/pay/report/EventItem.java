package com.fentenix.pay.report;

import org.json.JSONException;
import org.json.JSONObject;

/** One cached event: its key, event code (type), time and count. */
public class EventItem {
	public String key;
	public int type;
	public String date;
	public int count;

	public JSONObject toJson() throws JSONException {
		JSONObject o = new JSONObject();
		o.put("key", key);
		o.put("type", type);
		// A null date is left out of the JSON, not written as null.
		if (date != null) o.put("date", date);
		o.put("count", count);
		return o;
	}
}
