package com.fentenix.openid;

/**
 * One remembered account.
 */
public class AccountBean {
	private String username;
	private String uid;
	private String tokenid;

	/**
	 * Any field may be null; AccountCacheHelper.store writes a null token as "".
	 */
	public AccountBean(String username, String uid, String tokenid) {
		this.username = username;
		this.uid = uid;
		this.tokenid = tokenid;
	}

	public String getusername() {
		return username;
	}

	public String getUid() {
		return uid;
	}

	public String getTokenid() {
		return tokenid;
	}
}
