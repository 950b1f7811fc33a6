// Stand-in for the umpay quick pay SDK (no served package): only the members the project's files call.
package com.umpay.quickpay;

public interface u {
    void a(boolean success, int type, String data);
}
