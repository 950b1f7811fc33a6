package com.fentenix.pay.api.android.statistics;

import org.json.JSONException;
import org.json.JSONObject;

/** The app's use record, kept as JSON under the stored value "app_flag" and posted as "APPINFO:". */
public class AppInfo {
	/**
	 * Every field defaults to text, so a fresh record serializes with no nulls.
	 */
	public String appid = "";
	public String pkgname = "";
	public String version = "";
	public String terminalid = "";
	/** How many times the pay SDK has started in this app. */
	public String appuseseq = "0";
	public String starttime = "";
	public String endtime = "";

	/** Fills the fields a JSON text holds; a text that is not JSON leaves them as they are. */
	public void parseJson(String json) {
		try {
			JSONObject o = new JSONObject(json);
			// A key missing from the JSON keeps the current value. A null or non-JSON text changes
			// nothing.
			appid = o.optString("appid", appid);
			pkgname = o.optString("pkgname", pkgname);
			version = o.optString("version", version);
			terminalid = o.optString("terminalid", terminalid);
			appuseseq = o.optString("appuseseq", appuseseq);
			starttime = o.optString("starttime", starttime);
			endtime = o.optString("endtime", endtime);
		} catch (Exception e) {
			// not app info: keep the defaults
		}
	}

	public JSONObject getJSONObject() throws JSONException {
		return new JSONObject().put("appid", appid).put("pkgname", pkgname).put("version", version)
				.put("terminalid", terminalid).put("appuseseq", appuseseq).put("starttime", starttime).put("endtime", endtime);
	}
}
