/*
 * Click handler that passes each click on to the static aa.c(page) for its page, ignoring the
 * clicked view.
 */
package unnamed;

import android.view.View;

public final class NoCardCloseClickListener implements View.OnClickListener {
    final com.unionpay.mobile.android.nocard.views.aa page;

    public NoCardCloseClickListener(com.unionpay.mobile.android.nocard.views.aa page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        com.unionpay.mobile.android.nocard.views.aa.c(this.page);
    }
}
