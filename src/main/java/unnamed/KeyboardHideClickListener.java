/*
 * On each click, runs a fixed three-step sequence on the page: a c() call on a(page), hiding the
 * soft keyboard for the page's window, then a call to page.a with values from b(page).
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardHideClickListener implements View.OnClickListener {
    final com.unionpay.mobile.android.nocard.views.ai page;

    public KeyboardHideClickListener(com.unionpay.mobile.android.nocard.views.ai page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        com.unionpay.mobile.android.nocard.views.ai.a(this.page).c();
        ((InputMethodManager) this.page.d_2.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.page.getWindowToken(), 0);
        // Both arguments come from b(page), d() first and c() second, and are read only after the
        // keyboard has been hidden.
        this.page.a(com.unionpay.mobile.android.nocard.views.ai.b(this.page).d(), com.unionpay.mobile.android.nocard.views.ai.b(this.page).c());
    }
}
