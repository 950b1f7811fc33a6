package unnamed;

import android.view.View;
import android.widget.ImageView;

public final class CooperationToggleListener implements View.OnClickListener {
    final com.umpay.quickpay.bf owner;

    public CooperationToggleListener(com.umpay.quickpay.bf owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        com.umpay.quickpay.a.a(owner.g_2, com.umpay.quickpay.af.a(com.umpay.quickpay.bk.class), "10000008", "我要合作", true);
        com.umpay.quickpay.bf.a(owner);
        ImageView iv = (ImageView) com.umpay.quickpay.bf.i(owner).findViewById(com.umpay.quickpay.util.u.a(owner.g_2, "ump_more_cooporation"));
        com.umpay.quickpay.bf.c(owner).setVisibility(View.GONE);
        com.umpay.quickpay.bf.f(owner).setVisibility(View.GONE);
        com.umpay.quickpay.bf.e(owner).setVisibility(View.GONE);
        // A visible section is closed and gets the bf.g bitmap; a hidden one gets the bf.h bitmap
        // and is shown. The bitmap is set before the section is shown in this branch.
        if (com.umpay.quickpay.bf.d(owner).getVisibility() == View.VISIBLE) {
            com.umpay.quickpay.bf.d(owner).setVisibility(View.GONE);
            iv.setImageBitmap(com.umpay.quickpay.bf.g(owner));
        } else {
            iv.setImageBitmap(com.umpay.quickpay.bf.h(owner));
            com.umpay.quickpay.bf.d(owner).setVisibility(View.VISIBLE);
        }
    }
}
