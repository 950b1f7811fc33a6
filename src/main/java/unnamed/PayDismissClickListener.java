/*
 * Click handler that calls g() on the pay page and then the static ai.e(page), always in that
 * order.
 */
package unnamed;

import android.view.View;

public final class PayDismissClickListener implements View.OnClickListener {
    final com.unionpay.mobile.android.nocard.views.ai page;

    public PayDismissClickListener(com.unionpay.mobile.android.nocard.views.ai page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        this.page.g();
        com.unionpay.mobile.android.nocard.views.ai.e(this.page);
    }
}
