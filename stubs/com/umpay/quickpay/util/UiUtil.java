// Stand-in for the umpay quick pay SDK (no served package): only the members the project's files call.
package com.umpay.quickpay.util;

import android.app.Activity;
import android.content.Context;

public class UiUtil {
    public static void hideSoftKeyboard(Activity a) {}
    public static String getDeviceKey(Context c) { return ""; }
    public static void showAlert(Context c, String title, String msg) {}
    public static String buildKey(String a, String b) { return a + b; }
    public static boolean isNetworkConnected(Context c) { return false; }
}
