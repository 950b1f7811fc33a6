package com.fentenix.openid.utils;

import unnamed.Base64Codec;

/**
 * Base64 of a string's bytes, by the bundled codec.
 */
public class Base64 {
	public static String encode(String s) {
		// Uses the platform default charset, so non-ASCII text may not match a UTF-8 encoding.
		return Base64Codec.encode(s.getBytes());
	}
}
