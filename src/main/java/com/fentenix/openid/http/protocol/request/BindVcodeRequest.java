package com.fentenix.openid.http.protocol.request;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/** The code request's fields, plus the code that was received. */
public class BindVcodeRequest extends GetVcodeRequest {
	private static final long serialVersionUID = 1L;
	private String vcode;

	@Override
	public List getHttpPostRarams() {
		super.getHttpPostRarams();
		mNameValuePairs.add(new BasicNameValuePair("vcode", vcode));
		return mNameValuePairs;
	}

	public String getVcode() {
		return vcode;
	}

	public void setVcode(String vcode) {
		this.vcode = vcode;
	}
}
