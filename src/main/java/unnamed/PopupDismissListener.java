/*
 * Popup dismiss listener that first passes false to k.a(helper, Boolean) and then calls
 * k.a(helper), in that order, whenever the popup closes.
 */
package unnamed;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final com.umpay.quickpay.util.k popupHelper;

    public PopupDismissListener(com.umpay.quickpay.util.k popupHelper) {
        this.popupHelper = popupHelper;
    }

    @Override
    public final void onDismiss() {
        com.umpay.quickpay.util.k.a(this.popupHelper, Boolean.valueOf(false));
        com.umpay.quickpay.util.k.a(this.popupHelper);
    }
}
