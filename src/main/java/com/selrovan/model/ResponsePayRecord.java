/*
 * Pay record page: state, message, total, limit and PayModel list, with a fallback default.
 */
package com.selrovan.model;

import com.selrovan.usersdk.PayModel;

import java.util.List;

public class ResponsePayRecord {
	
	public int successState;
	public String msg;
	
	public int total;
	public int limit;
	public List<PayModel> list;
	
	/**
	 * The fallback uses successState 1, total and limit -1, a null list and a fixed message.
	 */
	public static ResponsePayRecord getDefaultRPR(){
		ResponsePayRecord p = new ResponsePayRecord();
		p.successState = 1;
		p.msg = "网络错误";
		p.total = -1;
		p.limit = -1;
		p.list = null;
		return p;
	}
	
}
