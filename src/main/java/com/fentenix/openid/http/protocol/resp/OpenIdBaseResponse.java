package com.fentenix.openid.http.protocol.resp;

import org.json.JSONObject;

/**
 * The account server's JSON reply: error_code and error_msg on failure; uid, accessToken, mobile
 * and vcode as the command gives them.
 */
public class OpenIdBaseResponse {
	private String error_code;
	private String error_msg;
	private int uid;
	private String accessToken;
	private String mobile;
	private String vcode;

	public void parseJson(String json) throws Exception {
		JSONObject o = new JSONObject(json);
		error_code = o.optString("error_code", null);
		error_msg = o.optString("error_msg", null);
		uid = o.optInt("uid");
		accessToken = o.optString("accessToken", null);
		mobile = o.optString("mobile", null);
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

	public String getAccessToken() {
		return accessToken;
	}

	public String getMobile() {
		return mobile;
	}

	public String getVcode() {
		return vcode;
	}
}
