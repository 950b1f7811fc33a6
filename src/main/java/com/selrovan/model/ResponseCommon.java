/*
 * Generic reply: status, two message fields and a JSON data object.
 */
package com.selrovan.model;

import org.json.JSONObject;

public class ResponseCommon {

	/**
	 * -1989 is a sentinel; isValid turns true only once status is set to another value, such as 0.
	 */
	public int status = -1989;
	public String message;
	public String msg;
	public JSONObject data;
	
	public boolean isValid(){
		return this.status != -1989; // 默认的填充值
	}
}
