package com.fentenix.openid.http.protocol.request;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class RegisterMsgRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String userName;
	private String userPwd;
	private String userConfirmPwd;

	@Override
	public List getHttpPostRarams() {
		mNameValuePairs.add(new BasicNameValuePair("userName", userName));
		mNameValuePairs.add(new BasicNameValuePair("userPwd", userPwd));
		mNameValuePairs.add(new BasicNameValuePair("userConfirmPwd", userConfirmPwd));
		return mNameValuePairs;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserPwd(String userPwd) {
		this.userPwd = userPwd;
	}

	public void setUserConfirmPwd(String userConfirmPwd) {
		this.userConfirmPwd = userConfirmPwd;
	}
}
