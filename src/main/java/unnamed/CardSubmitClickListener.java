/*
 * On click, calls b_3.a with a fixed language string, then calls e_2.a. When f() is true it passes
 * "0" and a_3.F; otherwise it passes "1" and a "card" JSON fragment built from the entry at index
 * E of a_3.i.
 */
package unnamed;

import android.view.View;

public final class CardSubmitClickListener implements View.OnClickListener {
    final com.unionpay.mobile.android.nocard.views.an page;

    public CardSubmitClickListener(com.unionpay.mobile.android.nocard.views.an page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        this.page.b_3.a(com.unionpay.mobile.android.languages.c.aH.N);
        this.page.e_2.a(this.page.f() ? "0" : "1", this.page.f() ? this.page.a_3.F : String.format("\"card\":\"%s\"", new Object[]{((com.unionpay.mobile.android.model.c) this.page.a_3.i.get(this.page.a_3.E)).a()}));
    }
}
