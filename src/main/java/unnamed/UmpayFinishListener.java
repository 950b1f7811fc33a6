/*
 * Dialog button handler that calls finish on the object returned by av.b(owner), whichever button
 * was pressed.
 */
package unnamed;

import android.content.DialogInterface;

public final class UmpayFinishListener implements DialogInterface.OnClickListener {
    final com.umpay.quickpay.av owner;

    public UmpayFinishListener(com.umpay.quickpay.av owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        com.umpay.quickpay.av.b(owner).finish();
    }
}
