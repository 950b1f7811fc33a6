/*
 * Click handler that calls g(), then b_3.a with a fixed language string. It resubmits by passing
 * the b field of the ai.a(page) object's b() result to ai.a(page, value), skipping the checks the
 * confirm handler makes.
 */
package unnamed;

import android.view.View;

public final class PayRetryClickListener implements View.OnClickListener {
    final com.unionpay.mobile.android.nocard.views.ai page;

    public PayRetryClickListener(com.unionpay.mobile.android.nocard.views.ai page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        this.page.g();
        this.page.b_3.a(com.unionpay.mobile.android.languages.c.aH.N);
        com.unionpay.mobile.android.nocard.views.ai.a(this.page, com.unionpay.mobile.android.nocard.views.ai.a(this.page).b().b);
    }
}
