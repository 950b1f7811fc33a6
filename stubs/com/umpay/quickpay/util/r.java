// Stand-in for the umpay quick pay SDK (no served package): only the members the project's files call.
package com.umpay.quickpay.util;

import android.os.Handler;
import java.util.List;

/** Countdown (obfuscated name). */
public class r {
    public static List a(r t) { return null; }
    public static void a(r t, int remaining) {}
    public static void b(r t) {}
    public static void c(r t) {}
    public static int d(r t) { return 0; }
    public static boolean e(r t) { return false; }
    public static Handler f(r t) { return null; }
}
