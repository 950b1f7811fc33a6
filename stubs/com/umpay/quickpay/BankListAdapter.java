// Stand-in for the umpay quick pay SDK (no served package): only the members the project's files call.
package com.umpay.quickpay;

public class BankListAdapter {
    public Object getItemData(int position) { return null; }
}
