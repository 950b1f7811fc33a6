package com.fentenix.pay.api.android;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.fentenix.mpay.secmgr.EncTool;
import com.fentenix.pay.api.android.statistics.AppInfo;
import com.fentenix.pay.mobile.iapppaysecservice.service.PayRequestSender;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.pay.mobile.iapppaysecservice.utils.NetworkUtils;
import com.fentenix.pay.mobile.protocol.request.AcidQueryRequest;
import com.fentenix.pay.report.ReportSender;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.AcidCallback;
import unnamed.AppInfoUploadThread;

/**
 * Statistics of the pay SDK: the ACID file (files/pay_acid), and the posts to the statistics
 * server ("PREFIX:" then the JSON) of the app info, the terminal's hardware and its software.
 */
public class StatictiscManager {
	/**
	 * Kept in the app's private files directory.
	 */
	private static final String ACID_FILE = "pay_acid";
	private static final StatictiscManager instance = new StatictiscManager();

	public static StatictiscManager getInstance() {
		return instance;
	}

	private static File acidFile(Context ctx) {
		return new File(ctx.getFilesDir(), ACID_FILE);
	}

	public static boolean isAcidFileExist(Context ctx) {
		// A missing file also has length 0, so both a missing file and an empty one count as
		// absent.
		return acidFile(ctx).length() > 0;
	}

	public static String readAcidFromFile(Context ctx) {
		try {
			File f = acidFile(ctx);
			byte[] buf = new byte[(int) f.length()];
			FileInputStream in = new FileInputStream(f);
			int n = in.read(buf);
			in.close();
			// A single read is done, and only the n bytes it returned are decoded. An
			// end-of-stream -1 gives an empty string.
			return new String(buf, 0, Math.max(n, 0), "UTF-8");
		} catch (Exception e) {
			Logger.debug(e.toString());
			// Any read error gives null.
			return null;
		}
	}

	public void writeAcidToFile(Context ctx, String acid) {
		try {
			// This overwrites any earlier ACID. A null acid or a write error is only logged.
			FileOutputStream out = new FileOutputStream(acidFile(ctx));
			out.write(acid.getBytes("UTF-8"));
			out.close();
		} catch (Exception e) {
			Logger.debug(e.toString());
		}
	}

	/** Posts "prefix" + JSON text; returns the HTTP status. */
	public static int doPost(JSONObject json, String prefix) {
		try {
			// The body is UTF-8 text such as "USERINFO:{...}". Any exception gives -1 instead of
			// an HTTP status.
			return ReportSender.post("/statistics", (prefix + json.toString()).getBytes("UTF-8"));
		} catch (Exception e) {
			return -1;
		}
	}

	/** Posts "prefix" + the JSON text's UTF-8 bytes in hex (the software list may hold any text). */
	public int doPostByHex2byte(JSONObject json, String prefix) {
		try {
			// The prefix stays plain text; only the JSON is hex-encoded.
			return ReportSender.post("/statistics", (prefix + EncTool.hex(json.toString().getBytes("UTF-8"))).getBytes("UTF-8"));
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * Counts this start of the pay SDK in the stored app info ("app_flag") and posts it; the
	 * terminal reports follow (ReportManager). Without an ACID file it asks the payment server for the ACID.
	 */
	public void start(Activity act, String appId) {
		// The answer comes later through AcidCallback, and this start does not wait for it.
		if (!isAcidFileExist(act))
			PayRequestSender.getInstance().sendAcidQuery(act, new AcidQueryRequest(NetworkUtils.getTerminalId(act)), new AcidCallback(this, act));
		AppInfo info = new AppInfo();
		// A missing or non-JSON stored value leaves AppInfo's defaults, so the count starts from
		// "0".
		info.parseJson(NetworkUtils.getStoredValue(act, "app_flag"));
		info.appid = appId == null ? "" : appId;
		info.pkgname = act.getPackageName();
		try {
			PackageInfo pi = act.getPackageManager().getPackageInfo(act.getPackageName(), 0);
			// String.valueOf turns a null versionName into the text "null".
			info.version = String.valueOf(pi.versionName);
			// The count goes from "4" to "5". A non-numeric count throws, which skips the fields
			// below and the save, but the upload still runs.
			info.appuseseq = String.valueOf(Integer.parseInt(info.appuseseq) + 1);
			info.terminalid = NetworkUtils.getTerminalId(act);
			// Local time as 14 digits, from the year down to the second.
			info.starttime = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
			// endtime is cleared at every start.
			info.endtime = "";
			NetworkUtils.saveFlag(act, info.getJSONObject().toString(), "app_flag");
		} catch (Exception e) {
			Logger.debug(e.toString());
		}
		// The upload runs even when the save above failed.
		new AppInfoUploadThread(this, info, act).start();
	}
}
