/*
 * Runs on a Handler once a second while it waits for SdkMain.state to reach 2, then dismisses the
 * progress dialog and starts payment; state 3 or a timeout shows an error and sends the log.
 */
package com.fentenix.mpay.main;

import android.os.Handler;

import com.fentenix.mpay.tools.LoggerUtil;

final class JarLoadChecker implements Runnable {
	final SdkMain sdkMain;
	final Handler handler;

	JarLoadChecker(SdkMain main, Handler handler) {
		this.sdkMain = main;
		this.handler = handler;
	}

	@Override
	public final void run() {
		if (sdkMain.state == 2) {
			sdkMain.m_pDialog.dismiss();
			handler.removeCallbacks(this);

			sdkMain.loadStartPay();

		} else if (sdkMain.state != 3 && sdkMain.timeCount <= 20) {

			handler.postDelayed(this, 1000L);
			++sdkMain.timeCount;

		} else {

			sdkMain.m_pDialog.dismiss();
			sdkMain.timeCount = 0;
			handler.removeCallbacks(this);
			sdkMain.alertError(sdkMain.actContext, "jar包加载异常!");
			LoggerUtil.e("########jar包加载异常", "########jar load error");
			LoggerUtil.sendLog();
		}

	}
}
