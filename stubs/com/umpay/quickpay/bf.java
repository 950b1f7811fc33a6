// Stand-in for the umpay quick pay SDK (no served package): only the members the project's files call.
package com.umpay.quickpay;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

public class bf {
    public Context g_2;
    public static void a(bf f) {}
    public static View b(bf f) { return null; }
    public static View c(bf f) { return null; }
    public static View d(bf f) { return null; }
    public static View e(bf f) { return null; }
    public static View f(bf f) { return null; }
    public static View i(bf f) { return null; }
    public static View j(bf f) { return null; }
    public static Bitmap g(bf f) { return null; }
    public static Bitmap h(bf f) { return null; }
}
