// Stand-in for the umpay quick pay SDK (no served package): only the members the project's files call.
package com.umpay.quickpay.util;

import java.util.Map;

public class ResponseParser {
    public static Map<String, String> parse(String s) { return null; }
}
