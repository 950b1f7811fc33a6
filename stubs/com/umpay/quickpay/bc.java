// Stand-in for the umpay quick pay SDK (no served package): only the members the project's files call.
package com.umpay.quickpay;

public class bc {
    public static UmpayActivity a(bc c) { return null; }
}
