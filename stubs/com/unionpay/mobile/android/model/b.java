// Stand-in for the UnionPay pay plugin (no served package): only the members the project's files call.
package com.unionpay.mobile.android.model;

import java.util.List;

/** Pay session data (obfuscated name). */
public class b {
    public Result A = new Result();
    public boolean B;
    public int E;
    public String F, k, w;
    public List i;

    public static class Result {
        public String f;
    }
}
