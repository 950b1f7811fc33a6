// Stand-in for the umpay quick pay SDK (no served package): only the members the project's files call.
package com.umpay.quickpay;

import android.content.Context;
import java.util.HashMap;
import org.json.JSONObject;

/** The SDK's event logger (obfuscated name). */
public class a {
    public static a a;
    public static void a(Context c, String tag, String id, String label, boolean b) {}
    public static void a(Context c, String tag, String id, boolean b) {}
    public static void a(Context c, String tag) {}
    public static void a(boolean b) {}
    public static void a(String tag, String source, String type, String id, String info, String detail) {}
    public static JSONObject a(String id, String type, String label, HashMap extras) { return new JSONObject(); }
    public static void a(String key, JSONObject data, Context c) {}
    public static void a(Context c, JSONObject data) {}
    public static void a(a logger, JSONObject data) {}
    public static void d(String tag) {}
    public static JSONObject h() { return new JSONObject(); }
    public static void i() {}
}
