// Stand-in for the UnionPay pay plugin (no served package): only the members the project's files call.
package com.unionpay.mobile.android.net;

public class d {
    public d(int method, String url, byte[] body) {}
}
