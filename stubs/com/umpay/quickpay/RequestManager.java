// Stand-in for the umpay quick pay SDK (no served package): only the members the project's files call.
package com.umpay.quickpay;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class RequestManager {
    private final Map<String, String> headers = new HashMap<String, String>();
    public static RequestManager getInstance(Context c) { return new RequestManager(); }
    public static Map<String, String> getHeaders(RequestManager m) { return m.headers; }
    public void send(Context c, String url, RequestParams params, ResponseHandler handler) {}
}
