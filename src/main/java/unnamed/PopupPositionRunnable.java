/*
 * Runnable that sets the popup text from the image view's tag, which must be a String, and shows
 * the bk.B popup below the view, shifted left.
 */
package unnamed;

import android.widget.ImageView;

public final class PopupPositionRunnable implements Runnable {
    final com.umpay.quickpay.bk controller;
    final ImageView view;

    public PopupPositionRunnable(com.umpay.quickpay.bk controller, ImageView view) {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public final void run() {
        com.umpay.quickpay.bk.z(controller).setText((String) view.getTag());
        com.umpay.quickpay.bk.B(controller).setWidth(com.umpay.quickpay.bk.A(controller));
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Either way, the popup's right edge lands 45 px right of the view's left edge. Example
        // with A = 300: at x = 100 the width becomes 145 and the offset is -100, so the popup
        // starts at the screen edge. At x = 400 the width stays 300 and the offset is -255.
        if (location[0] < com.umpay.quickpay.bk.A(controller)) {
            int width = location[0] + 45;
            com.umpay.quickpay.bk.B(controller).setWidth(width);
            com.umpay.quickpay.bk.B(controller).showAsDropDown(view, -location[0], 0);
        } else {
            com.umpay.quickpay.bk.B(controller).showAsDropDown(view, (-com.umpay.quickpay.bk.A(controller)) + 45, 0);
        }
    }
}
