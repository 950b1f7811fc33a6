/*
 * Click handler that sets a_3.B to true before calling e(2) on the page, so the flag is already
 * set when e runs.
 */
package unnamed;

import android.view.View;

public final class NoCardSkipClickListener implements View.OnClickListener {
    final com.unionpay.mobile.android.nocard.views.aa page;

    public NoCardSkipClickListener(com.unionpay.mobile.android.nocard.views.aa page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        this.page.a_3.B = true;
        this.page.e(2);
    }
}
