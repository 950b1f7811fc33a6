/*
 * Toggles a LinearLayout between VISIBLE and GONE on each click and reports the new state to the
 * page's m.a, passing false after showing and true after hiding.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

public final class ExpandToggleClickListener implements View.OnClickListener {
    final com.unionpay.mobile.android.nocard.views.b page;
    final LinearLayout layout;

    public ExpandToggleClickListener(com.unionpay.mobile.android.nocard.views.b page, LinearLayout layout) {
        this.page = page;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        // 8 equals View.GONE, so a layout that is INVISIBLE takes the hiding branch.
        if (this.layout.getVisibility() == 8) {
            this.layout.setVisibility(View.VISIBLE);
            this.page.m.a(false);
            return;
        }
        this.layout.setVisibility(View.GONE);
        this.page.m.a(true);
    }
}
