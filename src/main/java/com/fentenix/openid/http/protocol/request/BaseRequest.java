package com.fentenix.openid.http.protocol.request;

import org.apache.http.message.BasicNameValuePair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A form request to the account server: clientId and clientSecret, then the request's own fields.
 */
public abstract class BaseRequest implements Serializable {
	private static final long serialVersionUID = 1L;
	public String clientId;
	public String clientSecret;
	protected List mNameValuePairs = new ArrayList();

	public abstract List getHttpPostRarams();

	public List toHttpPostParams() {
		mNameValuePairs = new ArrayList();
		mNameValuePairs.add(new BasicNameValuePair("clientId", clientId));
		mNameValuePairs.add(new BasicNameValuePair("clientSecret", clientSecret));
		return getHttpPostRarams();
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[clientId=" + clientId + "]";
	}
}
