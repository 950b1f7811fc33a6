package com.fentenix.openid.http.protocol.resp;

import org.json.JSONObject;

/**
 * The phone-binding service's JSON reply: error_code and error_msg on failure, else uid and vcode.
 */
public class BindBaseResp {
	private String error_code;
	private String error_msg;
	private int uid;
	private String vcode;

	public void parseJson(String json) throws Exception {
		JSONObject o = new JSONObject(json);
		error_code = o.optString("error_code", null);
		error_msg = o.optString("error_msg", null);
		uid = o.optInt("uid");
		vcode = o.optString("vcode", null);
	}

	public void setError_code(String error_code) {
		this.error_code = error_code;
	}

	public String getError_code() {
		return error_code;
	}

	public String getError_msg() {
		return error_msg;
	}

	public int getUid() {
		return uid;
	}

	public String getVcode() {
		return vcode;
	}
}
