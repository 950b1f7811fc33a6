// Stand-in for the umpay quick pay SDK (no served package): only the members the project's files call.
package com.umpay.quickpay;

public class RequestType {
    public static final RequestType SIGN = new RequestType();
}
