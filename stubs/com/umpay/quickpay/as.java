// Stand-in for the umpay quick pay SDK (no served package): only the members the project's files call.
package com.umpay.quickpay;

import android.content.Context;
import android.view.View;

public class as extends View {
    public as(Context c) { super(c); }
    public int getCurrentScreenOrientation() { return getResources().getConfiguration().orientation; }
}
