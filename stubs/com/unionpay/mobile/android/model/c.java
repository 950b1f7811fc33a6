// Stand-in for the UnionPay pay plugin (no served package): only the members the project's files call.
package com.unionpay.mobile.android.model;

public class c {
    public String a() { return null; }
}
