package com.fentenix.pay.mobile.iapppaysecservice.utils;

import android.util.Log;

/**
 * The pay module's logger: every call joins its parts (tag, method, message...) into one line.
 */
public final class Logger {
	private static final String TAG = "ipay";

	private static String join(Object... parts) {
		StringBuilder sb = new StringBuilder();
		for (Object p : parts) {
			if (sb.length() > 0) sb.append(" | ");
			sb.append(p);
		}
		return sb.toString();
	}

	public static void log(Object... parts) { Log.i(TAG, join(parts)); }

	public static void debug(Object... parts) { Log.d(TAG, join(parts)); }

	public static void d(Object... parts) { Log.d(TAG, join(parts)); }

	public static void info(Object... parts) { Log.i(TAG, join(parts)); }

	public static void logInfo(Object... parts) { Log.i(TAG, join(parts)); }

	public static void logMethod(Object... parts) { Log.v(TAG, join(parts)); }

	public static void trace(Object... parts) { Log.v(TAG, join(parts)); }

	public static void e(Object... parts) { Log.e(TAG, join(parts)); }

	public static void error(Object... parts) { Log.e(TAG, join(parts)); }

	public static void logError(Object... parts) { Log.e(TAG, join(parts)); }

	/** Hides a secret in the log: keeps its first two characters. */
	public static String mask(String secret) {
		if (secret == null) return "null";
		return (secret.length() <= 2 ? secret : secret.substring(0, 2)) + "****";
	}
}
