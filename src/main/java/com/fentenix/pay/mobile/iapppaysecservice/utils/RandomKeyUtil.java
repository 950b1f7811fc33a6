package com.fentenix.pay.mobile.iapppaysecservice.utils;

import java.security.SecureRandom;

/** The session key: 24 random letters and digits (one 3DES key). */
public class RandomKeyUtil {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String generate() {
        StringBuilder sb = new StringBuilder(24);
        // 62 symbols, so each character carries under 6 bits; the key is text, not 24 raw random
        // bytes.
        for (int i = 0; i < 24; i++) sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        return sb.toString();
    }
}
