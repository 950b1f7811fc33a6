// Stand-in for the Tenpay service SDK (no served package): only the members the project's files call.
package com.tenpay.android.service;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;

/** Billing stand-in: pay() answers "cancelled by the user" (66200003) unless a test calls setPaid(true). */
public class TenpayServiceHelper {
    private static boolean paid;

    public static void setPaid(boolean value) {
        paid = value;
    }
    public Context a;

    public TenpayServiceHelper(Context context) {
        a = context;
    }

    public boolean isTenpayServiceInstalled() {
        try {
            a.getPackageManager().getPackageInfo("com.tenpay.android.service", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void pay(HashMap<String, String> payInfo, Handler handler, int what) {
        JSONObject answer = new JSONObject();
        try {
            answer.put("statusCode", paid ? "0" : "66200003").put("info", paid ? "" : "用户取消").put("result", paid ? payInfo.get("token_id") : "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        handler.obtainMessage(what, answer.toString()).sendToTarget();
    }

    /** Event record in the real SDK; nothing to record here. */
    public static void a(String event, String detail) {
    }
}
