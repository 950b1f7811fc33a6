// Stand-in for the umpay quick pay SDK (no served package): only the members the project's files call.
package com.umpay.quickpay;

import android.content.Context;

public class PopupViewBuilder {
    private final Context context;
    public PopupViewBuilder(Context context, String text) { this.context = context; }
    public PopupView getView() { return new PopupView(context); }
}
