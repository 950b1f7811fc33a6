/*
 * Wraps Dialog with a transparent window background, so only the content layout is drawn, and lets
 * a View be set as content through setView.
 */
package com.fentenix.pay.mobile.iapppaysecservice.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public final class CustomDialog extends Dialog {
    public CustomDialog(Activity context) {
        super(context);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public final void setView(View view) {
        setContentView(view);
    }
}
