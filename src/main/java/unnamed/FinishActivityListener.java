package unnamed;

import android.content.DialogInterface;

/**
 * Finishes the activity returned by av.b(owner), whichever button is pressed.
 */
public final class FinishActivityListener implements DialogInterface.OnClickListener {
    final com.umpay.quickpay.av owner;

    public FinishActivityListener(com.umpay.quickpay.av owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        com.umpay.quickpay.av.b(owner).finish();
    }
}
