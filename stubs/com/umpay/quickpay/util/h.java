// Stand-in for the umpay quick pay SDK (no served package): only the members the project's files call.
package com.umpay.quickpay.util;

import android.widget.EditText;

/** Card-number formatter (obfuscated name). */
public class h {
    public int a;
    public static String a(String s) { return s; }
    public static boolean a(h f) { return false; }
    public static void a(h f, boolean b) {}
    public static int b() { return 4; }
    public static EditText b(h f) { return null; }
    public static boolean c() { return false; }
}
