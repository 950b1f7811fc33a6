// Stand-in for the umpay quick pay SDK (no served package): only the members the project's files call.
package com.umpay.quickpay;

public class LoadingDialog {
    public void show(String msg) {}
    public void close() {}
    public void a(String msg) {}
    public void a() {}
}
