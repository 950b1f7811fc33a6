package com.selrovan.util;

import android.os.Bundle;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLDecoder;

/**
 * Files on the shared storage (the ticket file, downloads) and URL parsing.
 */
public class Utility {

	/** The SDK's folder on the shared storage, without a trailing "/"; created when missing. */
	public static String getUtilDir() {
		File dir = new File(Environment.getExternalStorageDirectory(), "yyhsdk");
		// The result of mkdirs is not checked; a folder that cannot be made shows up at the next
		// read or write.
		if (!dir.exists())
			dir.mkdirs();
		return dir.getAbsolutePath();
	}

	/** The folder for files other apps read (e.g. an APK to install), ending with "/". */
	public static String getShareDir() {
		return getUtilDir() + "/";
	}

	/** The file's bytes, or null when it does not exist. */
	public static byte[] readFileFromSD(String name) throws IOException {
		File file = new File(getUtilDir(), name);
		if (!file.exists())
			return null;
		FileInputStream in = new FileInputStream(file);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			// read returns at least 1 or -1 for a non-empty buffer, so the loop ends at end of
			// file.
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	public static void saveFile2SD(String name, byte[] data) throws IOException {
		// Replaces any existing file of that name.
		FileOutputStream out = new FileOutputStream(new File(getUtilDir(), name));
		try {
			out.write(data);
		} finally {
			out.close();
		}
	}

	/** The parameters of a URL's query and fragment (e.g. an OAuth redirect), decoded. */
	public static Bundle parseUrl(String url) {
		Bundle bundle = new Bundle();
		int start = url.indexOf('?');
		int hash = url.indexOf('#');
		// Parameters start after whichever of '?' and '#' comes first.
		if (start < 0 || (hash >= 0 && hash < start))
			start = hash;
		if (start < 0)
			return bundle;
		// Splitting on both '&' and '#' picks up query and fragment together: "x?a=1#b=2" gives
		// a=1 and b=2.
		for (String pair : url.substring(start + 1).split("[&#]")) {
			int eq = pair.indexOf('=');
			// Pairs with no '=' or an empty key are skipped; "a=" stores an empty value. A later
			// duplicate key overwrites an earlier one.
			if (eq <= 0)
				continue;
			try {
				// URLDecoder also turns '+' into a space.
				bundle.putString(URLDecoder.decode(pair.substring(0, eq), "utf-8"),
						URLDecoder.decode(pair.substring(eq + 1), "utf-8"));
			} catch (Exception e) {
				Log.e("yyh_account", "bad url param " + pair);
			}
		}
		return bundle;
	}
}
