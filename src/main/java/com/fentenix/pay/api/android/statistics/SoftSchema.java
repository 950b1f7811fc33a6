package com.fentenix.pay.api.android.statistics;

import org.json.JSONException;
import org.json.JSONObject;

/** One installed package: apptype 0 system, 1 user. */
public class SoftSchema {
	public String appname;
	public String pkgname;
	public String version;
	public int apptype;

	public JSONObject getJSONObject() throws JSONException {
		// put with a null value removes the key, so a null name, package or version is left out of
		// the JSON.
		return new JSONObject().put("appname", appname).put("pkgname", pkgname).put("version", version).put("apptype", apptype);
	}
}
