// Stand-in for the UnionPay pay plugin (no served package): only the members the project's files call.
package com.unionpay.upomp.bypay.util;

/** Billing stand-in: the last payment answers respCode 0001 (cancelled) unless a test calls setPaid(true). */
public class UPOMP {
    private static boolean paid;

    public static void setPaid(boolean value) {
        paid = value;
    }

    public static String getPayResult() {
        return "<upomp><respCode>" + (paid ? "0000" : "0001") + "</respCode></upomp>";
    }
}
