// Stand-in for the umpay quick pay SDK (no served package): only the members the project's files call.
package com.umpay.quickpay;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

public class av {
    public static Context a(av v) { return null; }
    public static void a(av v, DialogInterface d) {}
    public static Activity b(av v) { return null; }
}
