/*
 * Holds an HTTP response body and its signature string, and checks whether the two match.
 */
package com.fentenix.mpay.message;

import android.text.TextUtils;

import com.fentenix.mpay.secmgr.DesProxy;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;

public class HttpPkg {
	private String mBodySign; // check content is legal or not
	private String mBody;
	private int mCommandID;

	public HttpPkg(String mBody) {
		this.mBody = mBody;
	}

	public HttpPkg(String mSN, String mBody) {
		this.mBodySign = mSN;
		this.mBody = mBody;
	}

	/**
	 * Parses the body as a query response to read seq, then decodes the signature with
	 * DesProxy.decLocParam using seq+1. The check passes only if that result equals the non-empty
	 * md5Digest of the body. Any exception, or a command id of 32768, yields false.
	 */
	public boolean checkBodySign() {
		boolean result = false;
		if (32768 != mCommandID) {
			MsgBaseResponse response = null;
			String origin_content = null;
			String content_md5 = null;
			try {
				response = new SDKQueryMsgResponse();
				response.parseJson(mBody);
				int seq = ((SDKQueryMsgResponse) response).seq;
				origin_content = DesProxy.decLocParam(mBodySign, seq+1);
				content_md5 = DesProxy.md5Digest(mBody);
				if (!TextUtils.isEmpty(content_md5) && content_md5.equals(origin_content)) {
					result = true;
				}
			} catch (Exception e) {
				Logger.e(e.toString(),e.toString());
			}
		}

		return result;
	}
	
	public String getBody() {
		return mBody;
	}

	public String getBodySign() {
		return mBodySign;
	}

	public void setCommandID(int commandID) {
		this.mCommandID = commandID;
	}

}
