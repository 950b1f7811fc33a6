package com.fentenix.openid;

/**
 * Result of a phone lookup, code request or phone binding: 34950 success, 2183 failure, 2184 cancelled.
 */
public interface BindMobileCallback {
	/**
	 * One interface serves three requests, so the meaning of value depends on which call was made.
	 */
	public void onCallBack(int code, String value);
}
