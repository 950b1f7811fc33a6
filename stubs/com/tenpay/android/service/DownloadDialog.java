// Stand-in for the Tenpay service SDK (no served package): only the members the project's files call.
package com.tenpay.android.service;

import android.app.Dialog;
import android.content.Context;

/** The service download dialog; here it shows the address only. */
public class DownloadDialog extends Dialog {
    public DownloadDialog(Context context, String url) {
        super(context);
        setTitle(url);
    }
}
