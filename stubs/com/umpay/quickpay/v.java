// Stand-in for the umpay quick pay SDK (no served package): only the members the project's files call.
package com.umpay.quickpay;

import android.content.Context;

public class v {
    public static v a(Context c) { return new v(); }
    public void a(String tag, String source, String type, String id, String info, String detail) {}
}
