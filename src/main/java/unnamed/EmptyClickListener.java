/*
 * Dialog button handler with an empty body, so a click has no effect beyond the dialog's own
 * default behaviour, such as the automatic dismiss that AlertDialog buttons perform.
 */
package unnamed;

import android.content.DialogInterface;

import com.tenpay.android.service.TenpayServiceHelper;

public final class EmptyClickListener implements DialogInterface.OnClickListener {
    final TenpayServiceHelper helper;

    public EmptyClickListener(TenpayServiceHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // empty listener: no action on any click
    }
}
