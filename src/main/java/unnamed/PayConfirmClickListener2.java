/*
 * Confirm handler for the pay page that checks inputs in order and stops at the first failure.
 * Nothing happens while l() is true. Otherwise it calls c() and then b() on the ai.a(page) object;
 * if the result's a() is false, its b text goes to page.b. The optional objects from ai.b and ai.c
 * are checked next. Only when every check passes does it call b_3.a and submit the value.
 */
package unnamed;

import android.view.View;

public final class PayConfirmClickListener2 implements View.OnClickListener {
    final com.unionpay.mobile.android.nocard.views.ai page;

    public PayConfirmClickListener2(com.unionpay.mobile.android.nocard.views.ai page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        if (!this.page.l()) {
            com.unionpay.mobile.android.nocard.views.ai.a(this.page).c();
            com.unionpay.mobile.android.upviews.a.a_2 result = com.unionpay.mobile.android.nocard.views.ai.a(this.page).b();
            if (!result.a()) {
                this.page.b(result.b);
            } else if (com.unionpay.mobile.android.nocard.views.ai.b(this.page) != null && !com.unionpay.mobile.android.nocard.views.ai.b(this.page).e()) {
                this.page.b(com.unionpay.mobile.android.nocard.views.ai.b(this.page).b());
            } else if (com.unionpay.mobile.android.nocard.views.ai.c(this.page) == null || com.unionpay.mobile.android.nocard.views.ai.c(this.page).e()) {
                String value = result.b;
                this.page.b_3.a(com.unionpay.mobile.android.languages.c.aH.N);
                // An empty or null a_3.w submits with the two-argument ai.a; otherwise ai.d(page)
                // is passed as well.
                if (this.page.a_3.w == null || this.page.a_3.w.length() <= 0) {
                    com.unionpay.mobile.android.nocard.views.ai.a(this.page, value);
                } else {
                    com.unionpay.mobile.android.nocard.views.ai.a(this.page, com.unionpay.mobile.android.nocard.views.ai.d(this.page), value);
                }
            } else {
                this.page.b(com.unionpay.mobile.android.nocard.views.ai.c(this.page).b());
            }
        }
    }
}
