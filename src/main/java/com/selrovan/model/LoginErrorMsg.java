package com.selrovan.model;

/**
 * A login error for CallBackListener.onLoginError: 100 cancelled, 101 bad server data.
 */
public class LoginErrorMsg extends ErrorMsg {
	/**
	 * Adds nothing to ErrorMsg; the subtype lets onLoginError take only login errors.
	 */
	public LoginErrorMsg(int code, String msg) {
		super(code, msg);
	}
}
