/*
 * Success checks for account and binding replies: each treats a reply as successful only when it
 * is non-null and carries a non-zero uid.
 */
package com.fentenix.openid.http;

import com.fentenix.openid.http.protocol.resp.BindBaseResp;
import com.fentenix.openid.http.protocol.resp.OpenIdBaseResponse;

public class ReturnUtils {
	
	/**
	 * 验证注册登录返回
	 */
	public static boolean isReturnSuccess(OpenIdBaseResponse response) {
		if (response != null && response.getUid() != 0) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * 验证绑定手机返回
	 */
	public static boolean isBindSuccess(BindBaseResp resp) {
		if (resp != null && resp.getUid() != 0) {
			return true;
		} else {
			return false;
		}
	}
}
