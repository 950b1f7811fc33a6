package com.fentenix.mpay.secmgr;

import android.content.Context;
import android.content.SharedPreferences;

import com.fentenix.mpay.main.SdkMain;
import com.fentenix.mpay.tools.Constants;

import java.io.File;

/**
 * The shell's key/value store (SharedPreferences "FileConfig" of the SDK's application context),
 * version comparison and file removal in the card's SDK folder.
 */
public class FileHelper {
	public static final String CONFIG = "FileConfig";
	private final int apptype;

	public FileHelper() {
		this(-1);
	}

	public FileHelper(int apptype) {
		this.apptype = apptype;
	}

	private static SharedPreferences prefs(String name) {
		Context ctx = SdkMain.getInstance().appContext;
		// Throws NullPointerException while SdkMain.appContext is still null.
		return ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public String getValue(String key, String def) {
		return prefs(CONFIG).getString(key, def);
	}

	public void put(String key, String value) {
		// commit() writes synchronously, so the value is on disk when put returns.
		prefs(CONFIG).edit().putString(key, value).commit();
	}

	public void clearKey(String key) {
		prefs(CONFIG).edit().remove(key).commit();
	}

	/**
	 * Reads the named preferences file, unlike the other accessors, which all use CONFIG.
	 */
	public String getEncIndex(String prefsName, String key, String def) {
		return prefs(prefsName).getString(key, def);
	}

	/** Deletes the files in SD_PATH/.baidu_proxy/&lt;platformID&gt;/ whose names end with suffix. */
	public void deleteSuffixFile(String suffix) {
		// SD_PATH ends with a separator, so this is the card's .baidu_proxy/<platformID> folder.
		File dir = new File(Constants.SD_PATH + ".baidu_proxy" + File.separator + SdkMain.getInstance().platformID);
		File[] files = dir.listFiles();
		// listFiles gives null when the folder is missing, which means nothing to delete.
		if (files == null) return;
		for (File f : files) {
			// A matching entry that is a folder is removed with everything in it.
			if (f.getName().endsWith(suffix)) delete(f);
		}
	}

	/**
	 * True when version a is newer than b, comparing dot-separated numbers ("1.10" &gt; "1.9");
	 * an empty a is never newer, any a is newer than an empty b.
	 */
	public static boolean isNewer(String a, String b) {
		if (a == null || a.trim().length() == 0) return false;
		if (b == null || b.trim().length() == 0) return true;
		String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			// Missing parts count as 0, so "1.0" and "1" are equal and neither is newer.
			long p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
			if (p != q) return p > q;
		}
		return false;
	}

	private static long num(String s) {
		try {
			// Non-digits are dropped: "2b" reads as 2, and "rc" as 0.
			return Long.parseLong(s.replaceAll("\\D", ""));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Deletes a file or a folder with all it holds. */
	public static void delete(File file) {
		if (file == null || !file.exists()) return;
		// Children first, since File.delete fails on a folder that is not empty.
		File[] children = file.listFiles();
		if (children != null) {
			for (File c : children) delete(c);
		}
		// The result is ignored; a file that cannot be deleted stays.
		file.delete();
	}
}
