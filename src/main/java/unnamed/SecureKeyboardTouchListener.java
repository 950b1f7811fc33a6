/*
 * Touch handler that, when the finger lifts, calls a on a shared util.k instance for one of two
 * fields, chosen by the touched view's id. The bk.C field is passed with 3 and "cvn2"; the bk.G
 * field is passed with 6 and "pin".
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class SecureKeyboardTouchListener implements View.OnTouchListener {
    final com.umpay.quickpay.bk controller;

    public SecureKeyboardTouchListener(com.umpay.quickpay.bk controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Action 1 is MotionEvent.ACTION_UP. The k instance is created on the first lift over
        // either field, then stored through bk.a and reused for both fields.
        if (event.getAction() == 1) {
            if (v.getId() == com.umpay.quickpay.bk.C(controller)) {
                if (com.umpay.quickpay.bk.D(controller) == null) {
                    com.umpay.quickpay.bk.a(controller, new com.umpay.quickpay.util.k());
                }
                com.umpay.quickpay.bk.D(controller).a(controller.g_2, com.umpay.quickpay.bk.E(controller), 3, com.umpay.quickpay.bk.F(controller), "cvn2");
            } else if (v.getId() == com.umpay.quickpay.bk.G(controller)) {
                if (com.umpay.quickpay.bk.D(controller) == null) {
                    com.umpay.quickpay.bk.a(controller, new com.umpay.quickpay.util.k());
                }
                com.umpay.quickpay.bk.D(controller).a(controller.g_2, com.umpay.quickpay.bk.H(controller), 6, com.umpay.quickpay.bk.I(controller), "pin");
            }
        }
        // Returning true consumes every touch event, including down and move, so the view's own
        // click and focus handling never runs.
        return true;
    }
}
