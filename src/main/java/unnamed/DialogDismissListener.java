/*
 * Dialog button handler that only cancels the clicked dialog, which dismisses it and runs any
 * cancel listener; the which argument is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.umpay.quickpay.UmpayActivity;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    final UmpayActivity activity;

    public DialogDismissListener(UmpayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
