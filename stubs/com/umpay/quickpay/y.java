// Stand-in for the umpay quick pay SDK (no served package): only the members the project's files call.
package com.umpay.quickpay;

/** A request's answer (obfuscated name). */
public class y {
    public boolean a;
    public String b = "";
}
