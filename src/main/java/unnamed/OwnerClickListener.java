/*
 * Click handler that passes both its owner and the clicked view to the static ef.a.
 */
package unnamed;

import android.view.View;

public final class OwnerClickListener implements View.OnClickListener {
    final com.umpay.quickpay.ef owner;

    public OwnerClickListener(com.umpay.quickpay.ef owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        com.umpay.quickpay.ef.a(this.owner, view);
    }
}
