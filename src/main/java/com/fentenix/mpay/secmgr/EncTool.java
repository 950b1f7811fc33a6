package com.fentenix.mpay.secmgr;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Random;

import com.fentenix.mpay.tools.LoggerUtil;

/**
 * MD5 digests, and the index of the key that protects what the SDK keeps on the card (one per
 * orientation, kept in FileHelper under h_/v_sdcard_encindex).
 */
public class EncTool {
	public static final int KEY_COUNT = 16;
	/**
	 * Process-wide; both setEncIndex and getSDcardEncIndex overwrite it.
	 */
	public static int ENC_INDEX = 0;

	public static int setEncIndex() {
		// A random key number in 0..15.
		ENC_INDEX = new Random().nextInt(KEY_COUNT);
		return ENC_INDEX;
	}

	public static void saveSDcardEncIndex(int index, int type) {
		// type 0 uses the h_ key, any other type the v_ key.
		new FileHelper(type).put(type == 0 ? "h_sdcard_encindex" : "v_sdcard_encindex", String.valueOf(index));
	}

	public static void getSDcardEncIndex(int type) {
		String value = new FileHelper(type).getValue(type == 0 ? "h_sdcard_encindex" : "v_sdcard_encindex", "");
		try {
			ENC_INDEX = Integer.parseInt(value);
		} catch (NumberFormatException e) {
			// Nothing stored yet, or a value that is not a number, falls back to key 0.
			ENC_INDEX = 0;
		}
	}

	public static String hex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		// Always two digits per byte, keeping leading zeros: 0x0a gives "0a".
		for (byte b : bytes) sb.append(String.format("%02x", b & 0xff));
		return sb.toString();
	}

	/** Lower-case hex MD5 of a file's bytes, "" when it cannot be read. */
	public static String md5TextFile(File file) {
		InputStream in = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			in = new FileInputStream(file);
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) md.update(buf, 0, n);
			return hex(md.digest());
		} catch (Exception e) {
			LoggerUtil.e("md5 失败 " + e, null);
			return "";
		} finally {
			try { if (in != null) in.close(); } catch (Exception ignored) { }
		}
	}

	/** Lower-case hex MD5 of a string's UTF-8 bytes. */
	public static String md5String(String text) {
		try {
			return hex(MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")));
		} catch (Exception e) {
			return "";
		}
	}
}
