// Stand-in for the umpay quick pay SDK (no served package): only the members the project's files call.
package com.umpay.quickpay;

public class af {
    public static String a(Class<?> c) { return c.getSimpleName(); }
}
