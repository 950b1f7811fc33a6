// Stand-in for the umpay quick pay SDK (no served package): only the members the project's files call.
package com.umpay.quickpay;

public class o {
    public static y a(String url, String body, q callback) { return new y(); }
    public static y b(String url, String body) { return new y(); }
}
