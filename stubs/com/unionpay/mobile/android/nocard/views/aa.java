// Stand-in for the UnionPay pay plugin (no served package): only the members the project's files call.
package com.unionpay.mobile.android.nocard.views;

import android.content.Context;

public class aa extends b {
    public aa(Context c) { super(c); }
    public static com.unionpay.mobile.android.upviews.a a(aa p) { return null; }
    public static void b(aa p) {}
    public static void c(aa p) {}
    public static void d(aa p) {}
}
