// Stand-in for the umpay quick pay SDK (no served package): only the members the project's files call.
package com.umpay.quickpay;

import android.view.View;

public interface ViewClickCallback {
    default void onViewClick(View v) {}
    default void onViewClosed(View v) {}
}
