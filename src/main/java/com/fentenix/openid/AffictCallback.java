package com.fentenix.openid;

/**
 * Result of the notice (affiche) query: 34950 with the notice text, else 2183.
 */
public interface AffictCallback {
	/**
	 * Uses the same success and failure codes as IAccountCallback.
	 */
	public void onCallBack(int code, String notice);
}
