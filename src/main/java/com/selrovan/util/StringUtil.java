package com.selrovan.util;

public class StringUtil {
	/** True for null and "". */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/** True for null, "" and text made only of whitespace. */
	public static boolean isEmptyOrWhitespace(String str) {
		return str == null || str.trim().length() == 0;
	}

	/** Null-safe equality: two nulls are equal. */
	public static boolean equals(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	/** Drops leading and trailing whitespace and surrounding double quotes; null stays null. */
	public static String strip(String str) {
		if (str == null)
			return null;
		String s = str.trim();
		// The length check keeps a lone '"' as it is. Only one pair is removed, and the inside is
		// trimmed again: "\" a \"" gives "a".
		if (s.length() >= 2 && s.startsWith("\"") && s.endsWith("\""))
			s = s.substring(1, s.length() - 1).trim();
		return s;
	}
}
