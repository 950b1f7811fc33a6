/*
 * Click handler that logs the click under code "10000009" with its stored text as the label, then
 * calls bk.a with the controller and the stored image view.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

public final class ShowPopupListener implements View.OnClickListener {
    final com.umpay.quickpay.bk controller;
    final String text;
    final ImageView view;

    public ShowPopupListener(com.umpay.quickpay.bk controller, String text, ImageView view) {
        this.controller = controller;
        this.text = text;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        com.umpay.quickpay.a.a(controller.g_2, com.umpay.quickpay.af.a(com.umpay.quickpay.bk.class), "10000009", text, true);
        // The stored ImageView is passed here, not the clicked view v, so the view handed on can
        // differ from the one that was tapped.
        com.umpay.quickpay.bk.a(controller, view);
    }
}
