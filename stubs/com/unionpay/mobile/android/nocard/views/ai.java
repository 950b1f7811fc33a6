// Stand-in for the UnionPay pay plugin (no served package): only the members the project's files call.
package com.unionpay.mobile.android.nocard.views;

import android.content.Context;

public class ai extends b {
    public ai(Context c) { super(c); }
    public boolean l() { return false; }
    public static com.unionpay.mobile.android.upviews.a a(ai p) { return null; }
    public static Field b(ai p) { return null; }
    public static Field c(ai p) { return null; }
    public static String d(ai p) { return null; }
    public static void e(ai p) {}
    public static void a(ai p, String value) {}
    public static void a(ai p, String key, String value) {}

    public static class Field {
        public boolean e() { return false; }
        public String b() { return null; }
        public String c() { return null; }
        public String d() { return null; }
    }
}
