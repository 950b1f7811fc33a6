/*
 * Click handler that opens or closes the section returned by bf.f. It logs the label "常见问题"
 * (common questions) and hides the bf.c, bf.d and bf.e sections. It then flips the bf.f section
 * and sets the ump_more_questions image, which it finds inside the view from bf.b.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

public final class MoreQuestionsToggleListener implements View.OnClickListener {
    final com.umpay.quickpay.bf owner;

    public MoreQuestionsToggleListener(com.umpay.quickpay.bf owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        com.umpay.quickpay.a.a(owner.g_2, com.umpay.quickpay.af.a(com.umpay.quickpay.bk.class), "10000008", "常见问题", true);
        com.umpay.quickpay.bf.a(owner);
        ImageView iv = (ImageView) com.umpay.quickpay.bf.b(owner).findViewById(com.umpay.quickpay.util.u.a(owner.g_2, "ump_more_questions"));
        com.umpay.quickpay.bf.c(owner).setVisibility(View.GONE);
        com.umpay.quickpay.bf.d(owner).setVisibility(View.GONE);
        com.umpay.quickpay.bf.e(owner).setVisibility(View.GONE);
        // Example: with bf.f showing, the click hides it and sets the bf.g bitmap; with it gone,
        // it sets the bf.h bitmap and shows the section.
        if (com.umpay.quickpay.bf.f(owner).getVisibility() == View.VISIBLE) {
            com.umpay.quickpay.bf.f(owner).setVisibility(View.GONE);
            iv.setImageBitmap(com.umpay.quickpay.bf.g(owner));
        } else {
            iv.setImageBitmap(com.umpay.quickpay.bf.h(owner));
            com.umpay.quickpay.bf.f(owner).setVisibility(View.VISIBLE);
        }
    }
}
