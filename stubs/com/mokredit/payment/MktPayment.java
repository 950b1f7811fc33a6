// Stand-in for the mo9 (Mokredit) pay SDK (no served package), a billing service: the pay screen
// closes at once with result 0 (cancelled), or 10 (paid) only after a test calls setPaid(true).
package com.mokredit.payment;

import android.app.Activity;
import android.os.Bundle;

public class MktPayment extends Activity {
    private static boolean paid;

    public static void setPaid(boolean value) {
        paid = value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean ok = paid && getIntent().getSerializableExtra("mokredit_android") != null;
        setResult(ok ? 10 : 0);
        finish();
    }
}
