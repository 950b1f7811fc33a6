// Stand-in for the umpay quick pay SDK (no served package): only the members the project's files call.
package com.umpay.quickpay.util;

public class CryptoUtil {
    public static String encrypt(String data, String key) { return null; }
}
