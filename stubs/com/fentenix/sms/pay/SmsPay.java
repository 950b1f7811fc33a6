// Stand-in for the SMS pay SDK (no served package), a billing service: no SMS is sent; a request is
// answered as cancelled by the user (error 110009), or as sent (no error) only after a test calls
// setPaid(true).
package com.fentenix.sms.pay;

import android.app.Activity;

import com.fentenix.sms.callback.PayCallback;

public final class SmsPay {
    private static final SmsPay INSTANCE = new SmsPay();
    private static boolean paid;

    public static void init(Activity activity) {
    }

    public static SmsPay getInstance() {
        return INSTANCE;
    }

    public static void setPaid(boolean value) {
        paid = value;
    }

    public void requestPay(Activity activity, String code, PayCallback callback) {
        if (paid) callback.callbackHandler(true, 0, code, null, null);
        else callback.callbackHandler(false, 1, code, "110009", "用户取消");
    }
}
