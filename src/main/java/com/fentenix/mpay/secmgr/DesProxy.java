package com.fentenix.mpay.secmgr;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Signs the update server's messages: DES (ECB, PKCS5) under one of a table of local keys chosen
 * by index, hex text. The server holds the same table.
 */
public class DesProxy {
	private static final int KEY_COUNT = 64;

	/** Local key number index (taken modulo the table size). */
	static byte[] locKey(int index) {
		// Any int maps into 0..63: both 70 and -70 give key 6.
		String seed = "fentenix-mpay-loc-" + Math.abs(index % KEY_COUNT);
		// DES takes 8 key bytes: the first 8 hex characters of the seed's MD5.
		return EncTool.md5String(seed).substring(0, 8).getBytes();
	}

	private static Cipher cipher(int mode, int index) throws Exception {
		Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
		c.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(locKey(index))));
		return c;
	}

	public static String encLocParam(String plain, int keyIndex) {
		try {
			return EncTool.hex(cipher(Cipher.ENCRYPT_MODE, keyIndex).doFinal(plain.getBytes("UTF-8")));
		} catch (Exception e) {
			// Any failure gives "", the same as decLocParam, so an empty result tells nothing
			// about the cause.
			return "";
		}
	}

	/** The plain text, or "" when the cipher text is not one made with this key. */
	public static String decLocParam(String cipher, int keyIndex) {
		try {
			// Two hex characters per byte; an odd trailing character is ignored.
			byte[] in = new byte[cipher.length() / 2];
			for (int i = 0; i < in.length; i++) in[i] = (byte) Integer.parseInt(cipher.substring(2 * i, 2 * i + 2), 16);
			return new String(cipher(Cipher.DECRYPT_MODE, keyIndex).doFinal(in), "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	public static String md5Digest(String text) {
		return EncTool.md5String(text);
	}
}
