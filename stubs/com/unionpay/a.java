// Stand-in for the UnionPay pay plugin (no served package): only the members the project's files call.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

/** Starts the pay plugin's activity; its answer comes back on request code 10. */
public class a {
    public static void a(Activity activity, Class<?> payActivity, String tn, String mode) {
        activity.startActivityForResult(new Intent(activity, payActivity).putExtra("tn", tn).putExtra("mode", mode), 10);
    }
}
