/*
 * Click handler tied to one page object: each click calls the page's g(), and then calls h() as
 * well only when the listener was built with continueAfter set to true.
 */
package unnamed;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    final com.unionpay.mobile.android.nocard.views.b page;
    final boolean continueAfter;

    public ActionClickListener(com.unionpay.mobile.android.nocard.views.b page, boolean continueAfter) {
        this.page = page;
        this.continueAfter = continueAfter;
    }

    @Override
    public final void onClick(View view) {
        this.page.g();
        if (this.continueAfter) {
            this.page.h();
        }
    }
}
