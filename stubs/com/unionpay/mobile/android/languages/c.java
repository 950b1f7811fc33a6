// Stand-in for the UnionPay pay plugin (no served package): only the members the project's files call.
package com.unionpay.mobile.android.languages;

/** UI texts (obfuscated name). */
public class c {
    public static c aH = new c();
    public String N = "", k = "";
}
