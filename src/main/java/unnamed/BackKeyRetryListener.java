/*
 * Dialog key listener that treats releasing Back like pressing the network-error button: it logs
 * the "网络异常，请重试" (network error, please retry) event and then passes the owner and the dialog to
 * av.a.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyRetryListener implements DialogInterface.OnKeyListener {
    final com.umpay.quickpay.av owner;

    public BackKeyRetryListener(com.umpay.quickpay.av owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the up event is handled, so one press runs this once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            com.umpay.quickpay.a.a(com.umpay.quickpay.av.a(owner), com.umpay.quickpay.af.a(com.umpay.quickpay.av.class), "10200002", "网络异常，请重试", false);
            com.umpay.quickpay.av.a(owner, dialog);
        }
        // Returning false leaves the key event unconsumed, so the dialog's own Back handling still
        // runs afterwards.
        return false;
    }
}
