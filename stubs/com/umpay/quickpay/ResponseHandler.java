// Stand-in for the umpay quick pay SDK (no served package): only the members the project's files call.
package com.umpay.quickpay;

import android.os.Message;
import org.apache.http.HttpResponse;

public class ResponseHandler {
    public ResponseHandler() {}
    public ResponseHandler(CardPayForm form) {}
    public void handleMessage(Message msg) {}
    public void sendStartMessage(int id) {}
    public void sendFinishMessage(int id) {}
    public void sendResponseMessage(HttpResponse response, int id) {}
    public void sendFailureMessage(int id, Throwable e, String body) {}
    public void sendBinaryFailureMessage(int id, Throwable e, byte[] body) {}
}
