/*
 * Click handler that calls g() on the page, sets a_3.A.f to "cancel", then calls h(). The string
 * is already set when h() runs.
 */
package unnamed;

import android.view.View;

public final class NoCardCancelClickListener implements View.OnClickListener {
    final com.unionpay.mobile.android.nocard.views.aa page;

    public NoCardCancelClickListener(com.unionpay.mobile.android.nocard.views.aa page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        this.page.g();
        this.page.a_3.A.f = "cancel";
        this.page.h();
    }
}
