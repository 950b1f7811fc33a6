// Stand-in for the UnionPay pay plugin (no served package): only the members the project's files call.
package com.unionpay.mobile.android.nocard.views;

import android.content.Context;
import android.view.View;

/** Base page (obfuscated name). */
public class b extends View {
    public Context d_2;
    public com.unionpay.mobile.android.model.b a_3;
    public Loading b_3;
    public Toggle m;

    public b(Context c) { super(c); d_2 = c; }
    public void g() {}
    public void h() {}
    public void e(int step) {}
    public void a(String title, String msg) {}
    public void b(String msg) {}

    public static class Loading {
        public void a(String msg) {}
    }

    public static class Toggle {
        public void a(boolean on) {}
    }
}
