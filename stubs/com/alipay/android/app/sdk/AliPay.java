// Stand-in for the Alipay pay SDK (no served package), a billing service: pay() answers
// "cancelled" (6001), or "paid" (9000, with the order as result) only after a test calls setPaid(true).
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class AliPay {
    private static boolean paid;

    public AliPay(Activity activity, Handler handler) {
    }

    public static void setPaid(boolean value) {
        paid = value;
    }

    public String pay(String orderInfo) {
        if (paid) return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        return "resultStatus={6001};memo={操作已经取消。};result={}";
    }
}
