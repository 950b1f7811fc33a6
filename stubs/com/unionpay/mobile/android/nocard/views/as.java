// Stand-in for the UnionPay pay plugin (no served package): only the members the project's files call.
package com.unionpay.mobile.android.nocard.views;

import android.content.Context;

public class as extends b {
    public as(Context c) { super(c); }
}
