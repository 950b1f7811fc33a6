// Stand-in for the SMS pay SDK (no served package): the answer to SmsPay.requestPay.
package com.fentenix.sms.callback;

public interface PayCallback {
    void callbackHandler(boolean isSuccess, int resultCode, String payResultMessage, String errorCode, String errorMsg);
}
