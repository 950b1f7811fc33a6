package com.selrovan.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.fentenix.mpay.secmgr.EncTool;
import com.selrovan.model.MyNotification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The SDK's SharedPreferences, the reversible string encoding used for passwords and stored
 * entities, the ticket file's encryption and the signature of the lottery queries.
 */
public class PrefUtil {
	/**
	 * SharedPreferences file name; changing it starts every stored value over from empty.
	 */
	private static final String PREF_NAME = "yyh_usersdk";
	/**
	 * 16 ASCII bytes, so the cipher below runs as AES-128; the same key must decrypt what was
	 * written before.
	 */
	private static final byte[] KEY = "yyh.usersdk.tkey".getBytes();
	private static SharedPreferences prefs;

	public static void init(Context context) {
		// The application context keeps the preferences from holding on to an activity. Every get
		// and put below needs init to have run first.
		prefs = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	/** Base64 (no wrap) of the UTF-8 bytes; null stays null. */
	public static String encode(String str) {
		if (str == null)
			return null;
		try {
			return Base64.encodeToString(str.getBytes("utf-8"), Base64.NO_WRAP);
		} catch (Exception e) {
			// On failure the input comes back unchanged.
			return str;
		}
	}

	/** Reverses encode; text that is not encoded comes back as it is. */
	public static String decode(String str) {
		if (str == null)
			return null;
		try {
			// Base64.decode throws on text that is not Base64, which is how plain text falls
			// through to the catch. Any valid Base64 text is decoded, though.
			return new String(Base64.decode(str, Base64.NO_WRAP), "utf-8");
		} catch (Exception e) {
			return str;
		}
	}

	public static byte[] encrypt(byte[] data) throws Exception {
		return cipher(Cipher.ENCRYPT_MODE).doFinal(data);
	}

	/** Throws on data that was not written by encrypt. */
	public static byte[] decrypt(byte[] data) throws Exception {
		return cipher(Cipher.DECRYPT_MODE).doFinal(data);
	}

	private static Cipher cipher(int mode) throws Exception {
		// ECB with a fixed key: the same plaintext always gives the same bytes. PKCS5 pads to a
		// multiple of 16, e.g. 20 bytes become 32.
		Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
		c.init(mode, new SecretKeySpec(KEY, "AES"));
		return c;
	}

	/**
	 * The sign of a query: MD5 hex of the pairs sorted by key, joined as k=v&..., followed by the
	 * ticket.
	 */
	public static String getUrlQuery(HashMap<String, Object> params, String ticket) {
		List<String> keys = new ArrayList<String>(params.keySet());
		// Sorted so the sign does not depend on HashMap order. The order is case-sensitive, so "B"
		// comes before "a".
		Collections.sort(keys);
		StringBuilder sb = new StringBuilder();
		for (String key : keys)
			sb.append(key).append('=').append(params.get(key)).append('&');
		sb.append(ticket);
		return EncTool.md5String(sb.toString());
	}

	public static boolean isStoredNotification(MyNotification notification) {
		// Each nid gets its own flag, which is set once and never cleared here.
		return getBool("notification_id_" + notification.nid, false);
	}

	public static void storeNotificationID(MyNotification notification) {
		putBool("notification_id_" + notification.nid, true);
	}

	public static boolean getBool(String key, boolean def) {
		return prefs.getBoolean(key, def);
	}

	public static void putBool(String key, boolean value) {
		// commit writes synchronously and blocks the caller; its boolean result is ignored here
		// and in the other put methods.
		prefs.edit().putBoolean(key, value).commit();
	}

	public static int getInteger(String key, int def) {
		return prefs.getInt(key, def);
	}

	public static void putInteger(String key, int value) {
		prefs.edit().putInt(key, value).commit();
	}

	public static long getLong(String key, long def) {
		return prefs.getLong(key, def);
	}

	public static void putLong(String key, long value) {
		prefs.edit().putLong(key, value).commit();
	}

	public static String getString(String key, String def) {
		return prefs.getString(key, def);
	}

	public static void putString(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}
}
