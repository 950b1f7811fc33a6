// Stand-in for the umpay quick pay SDK (no served package): only the members the project's files call.
package com.umpay.quickpay;

import android.content.Context;
import android.view.View;

public class PopupView extends View {
    public PopupView(Context c) { super(c); }
}
