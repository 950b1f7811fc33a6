/*
 * Dialog key listener that sends every key event, of any key and any action, to av.a with the
 * owner and the dialog. It returns true to consume the event, so a single press reaches av.a
 * twice: once on key down and once on key up.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class KeyCancelListener implements DialogInterface.OnKeyListener {
    final com.umpay.quickpay.av owner;

    public KeyCancelListener(com.umpay.quickpay.av owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        com.umpay.quickpay.av.a(owner, dialog);
        return true;
    }
}
