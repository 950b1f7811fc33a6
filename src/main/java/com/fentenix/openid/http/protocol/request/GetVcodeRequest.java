package com.fentenix.openid.http.protocol.request;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class GetVcodeRequest extends BindBaseRequest {
	private static final long serialVersionUID = 1L;
	private String accessToken;
	private String mobile;

	@Override
	public List getHttpPostRarams() {
		mNameValuePairs.add(new BasicNameValuePair("accessToken", accessToken));
		mNameValuePairs.add(new BasicNameValuePair("mobile", mobile));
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
}
