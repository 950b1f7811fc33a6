package com.fentenix.openid.http.protocol.request;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class LoginMsgRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String userName;
	private String isPhone;
	private String userPwd;

	@Override
	public List getHttpPostRarams() {
		mNameValuePairs.add(new BasicNameValuePair("userName", userName));
		mNameValuePairs.add(new BasicNameValuePair("isPhone", isPhone));
		mNameValuePairs.add(new BasicNameValuePair("userPwd", userPwd));
		return mNameValuePairs;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getIsPhone() {
		return isPhone;
	}

	public void setIsPhone(String isPhone) {
		this.isPhone = isPhone;
	}

	public void setUserPwd(String userPwd) {
		this.userPwd = userPwd;
	}
}
