// Stand-in for the UnionPay pay plugin (no served package): only the members the project's files call.
package com.unionpay.mobile.android.upviews;

public class a {
    public void c() {}
    public a_2 b() { return new a_2(); }

    public static class a_2 {
        public String b;
        public boolean a() { return false; }
    }
}
