/*
 * Handles message 1, the code DelayedMessageTask sends to the helper's handler a. It dismisses
 * each of the two objects returned by k.b and k.c, checking each for null separately, so one
 * missing does not stop the other. Every other message code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class DialogDismissHandler extends Handler {
    final com.umpay.quickpay.util.k popupHelper;

    public DialogDismissHandler(com.umpay.quickpay.util.k popupHelper) {
        this.popupHelper = popupHelper;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                if (com.umpay.quickpay.util.k.b(this.popupHelper) != null) {
                    com.umpay.quickpay.util.k.b(this.popupHelper).dismiss();
                }
                if (com.umpay.quickpay.util.k.c(this.popupHelper) != null) {
                    com.umpay.quickpay.util.k.c(this.popupHelper).dismiss();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
