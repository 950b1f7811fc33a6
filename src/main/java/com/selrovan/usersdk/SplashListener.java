package com.selrovan.usersdk;

/**
 * Set by the game on YYHSplashActivity.mListener; told when the splash time is over.
 */
public interface SplashListener {
	/**
	 * Takes no arguments; the listener learns only that the splash time ended.
	 */
	void onAnimOver();
}
