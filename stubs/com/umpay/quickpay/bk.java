// Stand-in for the umpay quick pay SDK (no served package): only the members the project's files call.
package com.umpay.quickpay;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.umpay.quickpay.util.k;

/** Card and pay page (obfuscated name). */
public class bk {
    public Context g_2;
    private final PayRequest request;
    public bk(UmpayActivity activity, PayRequest request) { g_2 = activity; this.request = request; }
    public View getView() { return null; }
    public static View a(bk p) { return null; }
    public static void a(bk p, String s) {}
    public static void a(bk p, aq c) {}
    public static void a(bk p, ImageView v) {}
    public static void a(bk p, k keyboard) {}
    public static PayRequest b(bk p) { return p.request; }
    public static LoadingDialog c(bk p) { return null; }
    public static View d(bk p) { return null; }
    public static boolean e(bk p) { return false; }
    public static void f(bk p) {}
    public static TextView z(bk p) { return null; }
    public static int A(bk p) { return 0; }
    public static PopupWindow B(bk p) { return null; }
    public static int C(bk p) { return 0; }
    public static k D(bk p) { return null; }
    public static EditText E(bk p) { return null; }
    public static View F(bk p) { return null; }
    public static int G(bk p) { return 0; }
    public static EditText H(bk p) { return null; }
    public static View I(bk p) { return null; }
}
