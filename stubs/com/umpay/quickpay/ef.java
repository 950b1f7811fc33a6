// Stand-in for the umpay quick pay SDK (no served package): only the members the project's files call.
package com.umpay.quickpay;

import android.view.View;

public class ef {
    public String getCurrentCardType() { return null; }
    public static void a(ef e, View v) {}
}
