// Stand-in for the umpay quick pay SDK (no served package): only the members the project's files call.
package com.umpay.quickpay.util;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

/** Secure keyboard (obfuscated name). */
public class k {
    public Handler a;
    public void a(Context c, EditText input, int maxLength, View anchor, String kind) {}
    public static void a(k kb) {}
    public static void a(k kb, Boolean b) {}
    public static PopupWindow b(k kb) { return null; }
    public static PopupWindow c(k kb) { return null; }
}
