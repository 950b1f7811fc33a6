/*
 * Click handler that calls c() on the object from aa.a(page) only when that object is non-null. It
 * then always calls page.a with a fixed language string and the page's a_3.k value.
 */
package unnamed;

import android.view.View;

public final class NoCardConfirmClickListener implements View.OnClickListener {
    final com.unionpay.mobile.android.nocard.views.aa page;

    public NoCardConfirmClickListener(com.unionpay.mobile.android.nocard.views.aa page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        if (com.unionpay.mobile.android.nocard.views.aa.a(this.page) != null) {
            com.unionpay.mobile.android.nocard.views.aa.a(this.page).c();
        }
        this.page.a(com.unionpay.mobile.android.languages.c.aH.k, this.page.a_3.k);
    }
}
