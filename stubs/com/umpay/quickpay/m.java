// Stand-in for the umpay quick pay SDK (no served package): only the members the project's files call.
package com.umpay.quickpay;

import android.content.Context;

public class m {
    public static String a() { return ""; }
    public static boolean a(Context c) { return false; }
    public static int b(Context c) { return 0; }
}
