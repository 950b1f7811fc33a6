/*
 * Click handler that forwards every click to the static an.a(page) for the page it was built with;
 * the clicked view is ignored.
 */
package unnamed;

import android.view.View;

public final class CardListSelectClickListener implements View.OnClickListener {
    final com.unionpay.mobile.android.nocard.views.an page;

    public CardListSelectClickListener(com.unionpay.mobile.android.nocard.views.an page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        com.unionpay.mobile.android.nocard.views.an.a(this.page);
    }
}
