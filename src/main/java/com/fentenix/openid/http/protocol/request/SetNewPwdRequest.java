package com.fentenix.openid.http.protocol.request;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class SetNewPwdRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String userName;
	private String newPwd;
	private String vcode;

	@Override
	public List getHttpPostRarams() {
		mNameValuePairs.add(new BasicNameValuePair("userName", userName));
		mNameValuePairs.add(new BasicNameValuePair("newPwd", newPwd));
		mNameValuePairs.add(new BasicNameValuePair("vcode", vcode));
		return mNameValuePairs;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setNewPwd(String newPwd) {
		this.newPwd = newPwd;
	}

	public String getVcode() {
		return vcode;
	}

	public void setVcode(String vcode) {
		this.vcode = vcode;
	}
}
