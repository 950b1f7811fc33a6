package com.selrovan.usersdk;

import android.os.Bundle;

/**
 * Told how a third-party (Weibo, QQ, Renren) sign-in page ended; onComplete gets the redirect's
 * parameters (access_token, expires_in, ...).
 */
public interface AuthLoginListener {
	void onComplete(Bundle values);

	void onCancel();

	/**
	 * onError and onException are separate paths; handle both.
	 */
	void onError(String error);

	void onException(String error);
}
