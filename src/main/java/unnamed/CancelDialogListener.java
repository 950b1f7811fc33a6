/*
 * Dialog button handler that cancels the clicked dialog, which dismisses it and runs any
 * OnCancelListener set on it, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.tenpay.android.service.TenpayServiceHelper;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    final TenpayServiceHelper helper;

    public CancelDialogListener(TenpayServiceHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
