package com.fentenix.openid;

/**
 * Result of a login or registration: 34950 success, 2183 failure, 2184 cancelled.
 */
public interface IAccountCallback {
	/**
	 * uid is an int here, although AccountBean keeps it as a String.
	 */
	public void onCallBack(int code, String userName, int uid);
}
