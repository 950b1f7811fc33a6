// Stand-in for the umpay quick pay SDK (no served package): only the members the project's files call.
package com.umpay.quickpay;

public class r {
    public u e;
    public void a() {}
    public static void a(r l) {}
}
