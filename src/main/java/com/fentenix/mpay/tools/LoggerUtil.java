package com.fentenix.mpay.tools;

import android.app.Activity;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedList;

/**
 * The shell's bilingual logger (Chinese line, English line). It keeps the last lines in memory;
 * sendLog writes them, with the environment given to initEnv, to files/fentenix_sdk.log.
 */
public class LoggerUtil {
	private static final String TAG = "mpay";
	/**
	 * Only the newest 200 lines are kept; each line over the limit drops the oldest.
	 */
	private static final int MAX_LINES = 200;
	private static final LinkedList<String> lines = new LinkedList<String>();
	private static File logFile;
	private static String env = "";

	public static void initEnv(Activity activity, int sdkType, String waresID, String extendJson) {
		// Until initEnv runs there is no log file and sendLog returns false.
		logFile = new File(activity.getApplicationContext().getFilesDir(), "fentenix_sdk.log");
		env = "sdkType=" + sdkType + " waresID=" + waresID + " extend=" + extendJson;
		keep("initEnv " + env);
	}

	private static synchronized void keep(String line) {
		lines.add(line);
		if (lines.size() > MAX_LINES) lines.removeFirst();
	}

	/**
	 * With a null en the line is the Chinese text alone.
	 */
	public static void e(String cn, String en) {
		String line = en == null ? cn : cn + " / " + en;
		Log.e(TAG, line);
		keep(line);
	}

	public static void e(String msg) {
		e(msg, null);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
		keep(tag + ": " + msg);
	}

	/** Writes the kept lines to the log file; returns false when there is none to write to. */
	public static synchronized boolean sendLog() {
		if (logFile == null) return false;
		try {
			// Appends; the kept lines are cleared only after a successful write, so a failed write
			// keeps them.
			FileOutputStream out = new FileOutputStream(logFile, true);
			StringBuilder sb = new StringBuilder("# ").append(env).append('\n');
			for (String l : lines) sb.append(l).append('\n');
			out.write(sb.toString().getBytes("UTF-8"));
			out.close();
			lines.clear();
			return true;
		} catch (Exception ex) {
			Log.e(TAG, ex.toString());
			return false;
		}
	}
}
