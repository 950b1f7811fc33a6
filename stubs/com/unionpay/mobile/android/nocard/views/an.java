// Stand-in for the UnionPay pay plugin (no served package): only the members the project's files call.
package com.unionpay.mobile.android.nocard.views;

import android.content.Context;

public class an extends b {
    public Submit e_2;

    public an(Context c) { super(c); }
    public boolean f() { return false; }
    public static void a(an p) {}
    public static boolean b(an p) { return false; }

    public static class Submit {
        public void a(String type, String data) {}
    }
}
