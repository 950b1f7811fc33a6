/*
 * Dialog button handler for the network-error prompt. Any button logs the "网络异常，请重试" (network
 * error, please retry) event against av's class, then passes the owner and the dialog to av.a, as
 * BackKeyRetryListener does when Back is released.
 */
package unnamed;

import android.content.DialogInterface;

public final class NetworkErrorRetryListener implements DialogInterface.OnClickListener {
    final com.umpay.quickpay.av owner;

    public NetworkErrorRetryListener(com.umpay.quickpay.av owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        com.umpay.quickpay.a.a(com.umpay.quickpay.av.a(owner), com.umpay.quickpay.af.a(com.umpay.quickpay.av.class), "10200002", "网络异常，请重试", false);
        com.umpay.quickpay.av.a(owner, dialog);
    }
}
