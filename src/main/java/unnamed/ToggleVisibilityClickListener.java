/*
 * Click handler that flips the given layout between shown and gone, but only while an.b(page)
 * returns true; otherwise the click does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

public final class ToggleVisibilityClickListener implements View.OnClickListener {
    final com.unionpay.mobile.android.nocard.views.an page;
    final LinearLayout layout;

    public ToggleVisibilityClickListener(com.unionpay.mobile.android.nocard.views.an page, LinearLayout layout) {
        this.page = page;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        if (com.unionpay.mobile.android.nocard.views.an.b(this.page)) {
            int i;
            LinearLayout linearLayout = this.layout;
            // 8 is View.GONE and 0 is View.VISIBLE. A gone layout becomes visible, and any other
            // state, including INVISIBLE (4), becomes gone.
            if (this.layout.getVisibility() == 8) {
                i = 0;
            } else {
                i = 8;
            }
            linearLayout.setVisibility(i);
        }
    }
}
