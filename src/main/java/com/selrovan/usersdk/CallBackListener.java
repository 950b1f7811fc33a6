package com.selrovan.usersdk;

import android.app.Activity;

import com.selrovan.model.ErrorMsg;
import com.selrovan.model.LoginErrorMsg;

/**
 * The game's login listener, set on YYHLoginActivity.mCallBack.
 */
public abstract class CallBackListener {
	public abstract void onError(Activity activity, ErrorMsg msg);

	public abstract void onLoginError(Activity activity, LoginErrorMsg msg);

	/**
	 * All three are abstract, so every listener implements each.
	 */
	public abstract void onLoginSuccess(Activity activity, Account account);
}
