/*
 * Click handler that forwards each click to the static aa.b(page) for its page, without using the
 * clicked view.
 */
package unnamed;

import android.view.View;

public final class NoCardBackClickListener implements View.OnClickListener {
    final com.unionpay.mobile.android.nocard.views.aa page;

    public NoCardBackClickListener(com.unionpay.mobile.android.nocard.views.aa page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        com.unionpay.mobile.android.nocard.views.aa.b(this.page);
    }
}
