// Stand-in for the UnionPay pay plugin (no served package): only the members the project's files call.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Billing stand-in: answers "cancel" unless a test sets paid. */
public class PayActivity extends Activity {
    public static boolean paid;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", paid ? "success" : "cancel"));
        finish();
    }
}
