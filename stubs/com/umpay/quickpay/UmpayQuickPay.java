// Stand-in for the umpay quick pay SDK (no served package): only the members the project's files call.
package com.umpay.quickpay;

import android.app.Activity;
import android.content.Intent;

/** Billing stand-in: opens UmpayActivity, which answers cancelled ("1001") unless a test calls setPaid(true). */
public class UmpayQuickPay {
    private static boolean paid;

    public static void setPaid(boolean value) {
        paid = value;
    }

    static boolean isPaid() {
        return paid;
    }

    public static void requestPayWithBind(Activity activity, String tradeNo, String cardType, String payType, String bankCode, UmpPayInfoBean info, int requestCode) {
        activity.startActivityForResult(new Intent(activity, UmpayActivity.class).putExtra("tradeNo", tradeNo), requestCode);
    }
}
