/*
 * Click handler whose single action is calling g() on the page it holds.
 */
package unnamed;

import android.view.View;

public final class NoCardDismissClickListener implements View.OnClickListener {
    final com.unionpay.mobile.android.nocard.views.aa page;

    public NoCardDismissClickListener(com.unionpay.mobile.android.nocard.views.aa page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        this.page.g();
    }
}
