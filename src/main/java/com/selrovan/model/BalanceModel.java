/*
 * Balance query result; getDefalt builds a fallback with successState 0, balance 0 and a fixed
 * message.
 */
package com.selrovan.model;

public class BalanceModel {
	public int successState;
	public String msg;
	public double balance;
	
	public static BalanceModel getDefalt(){
		BalanceModel bm = new BalanceModel();
		bm.successState = 0;
		bm.msg = "没有返回数据";
		bm.balance = 0;
		return bm;
	}
}
