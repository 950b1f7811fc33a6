// Stand-in for the umpay quick pay SDK (no served package): only the members the project's files call.
package com.umpay.quickpay;

import android.content.Context;

public class BankListPage {
    public static Context getActivity(BankListPage p) { return null; }
}
