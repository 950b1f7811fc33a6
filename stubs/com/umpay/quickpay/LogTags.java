// Stand-in for the umpay quick pay SDK (no served package): only the members the project's files call.
package com.umpay.quickpay;

public class LogTags {
    public static String tagOf(Class<?> c) { return c.getSimpleName(); }
    public static String getTag(Class<?> c) { return c.getSimpleName(); }
}
