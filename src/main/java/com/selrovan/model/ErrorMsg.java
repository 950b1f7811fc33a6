package com.selrovan.model;

/**
 * An error handed to the game's CallBackListener: a code (e.g. 101, bad server data) and a message.
 */
public class ErrorMsg {
	public int code;
	public String msg;

	/**
	 * Neither field is checked; msg may be null.
	 */
	public ErrorMsg(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}
}
