// Stand-in for the umpay quick pay SDK (no served package): only the members the project's files call.
package com.umpay.quickpay;

import android.content.Context;

public class RequestParams {
    public RequestParams(String monitorCode, int type, String[][] params, Context c) {}
}
