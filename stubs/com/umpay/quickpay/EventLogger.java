// Stand-in for the umpay quick pay SDK (no served package): only the members the project's files call.
package com.umpay.quickpay;

import android.content.Context;
import android.os.Handler;
import java.io.File;

public class EventLogger {
    public static Handler handler;
    public static void logEvent(Context c, String tag, String id, boolean b) {}
    public static void logEvent(Context c, String tag, String id, String label, boolean b) {}
    public static void logEventWithMessage(Context c, String tag, String id, String msg, boolean b) {}
    public static void logView(Context c, String tag) {}
    public static void logClick(String tag) {}
    public static void onPageStart(Context c, String tag) {}
    public static void onPageEnd(String tag) {}
    public static void closeDatabase() {}
    public static void onLogUploadFailed() {}
    public static void onLogFileUploaded(File f) {}
}
