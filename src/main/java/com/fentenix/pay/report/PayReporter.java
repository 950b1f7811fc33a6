package com.fentenix.pay.report;

import android.content.Context;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.pay.mobile.iapppaysecservice.utils.NetworkUtils;

import org.json.JSONObject;

import unnamed.ReportThread;

/**
 * Reports a payment's start and its end record. The start gives the payment a new trans_flag
 * (read back into PayRecord.transFlag at the end).
 */
public final class PayReporter {

	public static void reportStart(PayActivity pa) {
		Context ctx = pa.mActivity;
		String flag = String.valueOf(System.currentTimeMillis());
		// The start time in millis becomes trans_flag. It is stored before sending, so the end
		// record can read the same value.
		NetworkUtils.saveFlag(ctx, flag, "trans_flag");
		try {
			JSONObject body = new JSONObject().put("transflag", flag).put("appflag", NetworkUtils.getStoredValue(ctx, "app_flag"));
			new ReportThread(new EventMessage(EventMessage.PAY_START, NetworkUtils.getTerminalId(ctx), body)).start();
		} catch (Exception e) {
			Logger.debug(e.toString());
		}
	}

	public static void reportEnd(PayActivity pa, PayRecord record) {
		try {
			new ReportThread(new EventMessage(EventMessage.PAY_RECORD, NetworkUtils.getTerminalId(pa.mActivity), record.toJson())).start();
		} catch (Exception e) {
			Logger.debug(e.toString());
		}
	}
}
