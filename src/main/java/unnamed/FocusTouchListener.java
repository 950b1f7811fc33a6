/*
 * Touch listener that makes a view request focus on press or release (actions 0 and 1, down and
 * up) when it lacks focus. Returning false leaves the event to the view's own handling, such as
 * clicks.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class FocusTouchListener implements View.OnTouchListener {
    final com.unionpay.mobile.android.nocard.views.as page;

    public FocusTouchListener(com.unionpay.mobile.android.nocard.views.as page) {
        this.page = page;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case 0:
            case 1:
                if (!view.hasFocus()) {
                    view.requestFocus();
                    break;
                }
                break;
        }
        return false;
    }
}
