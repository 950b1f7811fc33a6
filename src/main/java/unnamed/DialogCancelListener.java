/*
 * Dialog button handler that passes the owner and the clicked dialog to av.a; the which argument
 * is ignored, so every button behaves the same.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    final com.umpay.quickpay.av owner;

    public DialogCancelListener(com.umpay.quickpay.av owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        com.umpay.quickpay.av.a(owner, dialog);
    }
}
