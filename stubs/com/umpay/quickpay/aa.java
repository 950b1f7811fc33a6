// Stand-in for the umpay quick pay SDK (no served package): only the members the project's files call.
package com.umpay.quickpay;

import android.view.View;

/** The SDK's page stack (obfuscated name). */
public class aa {
    public void a(View v, boolean animate) {}
    public View b() { return null; }
    public View getCurrentView() { return null; }
    public View peek() { return null; }
    public void showPopup(View v, ViewClickCallback c) {}
    public void push(View v, ViewClickCallback c) {}
}
