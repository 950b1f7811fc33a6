package com.fentenix.pay.report;

import android.app.Activity;

import com.fentenix.openid.utils.Base64;
import com.fentenix.pay.api.android.StatictiscManager;
import com.fentenix.pay.mobile.iapppaysecservice.utils.NetworkUtils;
import com.fentenix.pay.mobile.iapppaysecservice.utils.SignatureUtil;

import unnamed.TerminalHardInfoReporter;
import unnamed.TerminalSoftInfoReporter;

/**
 * After the app info: the terminal's hardware once (until terminal_hard_flag is stored), its
 * software list while terminal_soft_flag is not this app's signature, and the foreground monitor.
 */
public final class ReportManager {
	private static final ReportManager instance = new ReportManager();

	public static ReportManager getInstance() {
		return instance;
	}

	public void report(Activity act) {
		StatictiscManager mgr = StatictiscManager.getInstance();
		// An empty stored flag means the hardware was never reported.
		if (NetworkUtils.readFlag(act, "terminal_hard_flag").length() == 0) {
			new TerminalHardInfoReporter(mgr, act).start();
		}
		// Sent again whenever the stored flag differs from this app's signature.
		if (!Base64.encode(SignatureUtil.getSignature()).equals(NetworkUtils.readFlag(act, "terminal_soft_flag"))) {
			new TerminalSoftInfoReporter(mgr, act).start();
		}
		// start does nothing while a monitor thread is already alive.
		ActivityMonitor.getInstance().start(act);
	}
}
