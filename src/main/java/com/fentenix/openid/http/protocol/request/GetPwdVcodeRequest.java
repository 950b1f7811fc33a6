package com.fentenix.openid.http.protocol.request;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class GetPwdVcodeRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String userName;

	@Override
	public List getHttpPostRarams() {
		mNameValuePairs.add(new BasicNameValuePair("userName", userName));
		return mNameValuePairs;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
