package com.fentenix.openid.http.protocol.request;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class BindVcodeRequest extends BindBaseRequest {
	private static final long serialVersionUID = 1L;
	private String accessToken;
	private String mobile;
	private String vcode;

	@Override
	public List getHttpPostRarams() {
		mNameValuePairs.add(new BasicNameValuePair("accessToken", accessToken));
		mNameValuePairs.add(new BasicNameValuePair("mobile", mobile));
		mNameValuePairs.add(new BasicNameValuePair("vcode", vcode));
		return mNameValuePairs;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getVcode() {
		return vcode;
	}

	public void setVcode(String vcode) {
		this.vcode = vcode;
	}
}
