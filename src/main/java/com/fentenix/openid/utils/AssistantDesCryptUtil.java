package com.fentenix.openid.utils;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import unnamed.Base64Codec;

/**
 * DES (ECB, PKCS5 padding) of a UTF-8 string, given as Base64; the key's first 8 bytes count.
 */
public class AssistantDesCryptUtil {
	/**
	 * DESKeySpec uses only the key's first 8 UTF-8 bytes, so two keys that share those bytes
	 * encrypt alike. A key shorter than 8 bytes throws InvalidKeyException.
	 */
	public static String encrypt(String data, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE,
				SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
		// PKCS5 padding rounds the input up to whole 8-byte blocks, so 10 bytes of text give 16
		// bytes of cipher text.
		return Base64Codec.encode(cipher.doFinal(data.getBytes("UTF-8")));
	}
}
