package com.fentenix.pay.api.android;

import android.app.Activity;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;

/**
 * The ACID the pay module reports.
 */
public class PayUtil {
	/** The ACID the server gave (kept in the ACID file), else the APK's checksum. */
	public static String getAcid(Activity act) {
		// An empty ACID file counts as absent. A read error gives null and does not fall back to
		// the checksum.
		if (StatictiscManager.isAcidFileExist(act)) return StatictiscManager.readAcidFromFile(act);
		return PayActivity.getAcid(act);
	}
}
