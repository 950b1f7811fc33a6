// Stand-in for the UnionPay pay plugin (no served package): only the members the project's files call.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Billing stand-in: answers "cancel" unless a test calls setPaid(true). */
public class PayActivity extends Activity {
    private static boolean paid;

    public static void setPaid(boolean value) {
        paid = value;
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        // Finishes at once with the fixed answer and shows no pay page, unlike the plugin's
        // activity, where the user pays or cancels.
        setResult(RESULT_OK, new Intent().putExtra("pay_result", paid ? "success" : "cancel"));
        finish();
    }
}
