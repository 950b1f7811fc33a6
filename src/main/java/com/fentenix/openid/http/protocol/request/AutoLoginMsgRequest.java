/*
 * Request carrying the access token for the auto-login refresh; getHttpPostRarams adds it to the
 * inherited parameter list only when it is set, then returns that list.
 */
package com.fentenix.openid.http.protocol.request;

import android.text.TextUtils;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class AutoLoginMsgRequest extends BaseRequest{

	private static final long serialVersionUID = 2913286333132090001L;
	private String accessToken;

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	@Override
	public List getHttpPostRarams() {
		// A null or empty token is left out rather than sent as an empty value.
		if(!TextUtils.isEmpty(accessToken)){
			mNameValuePairs.add(new BasicNameValuePair("accessToken", accessToken));
		}
		return mNameValuePairs;
	}
	
}
