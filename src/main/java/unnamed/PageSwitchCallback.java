/*
 * Callback run with a view. It logs against the class of the view from bc.a(owner).a().b() when
 * one exists, then calls a.d with the class of the given view.
 */
package unnamed;

import android.view.View;

public final class PageSwitchCallback implements com.umpay.quickpay.ab {
    final com.umpay.quickpay.bc owner;

    public PageSwitchCallback(com.umpay.quickpay.bc owner) {
        this.owner = owner;
    }

    @Override
    public final void a(View view) {
        View currentView = com.umpay.quickpay.bc.a(owner).a().b();
        if (currentView != null) {
            com.umpay.quickpay.a.a(com.umpay.quickpay.bc.a(owner), com.umpay.quickpay.af.a(currentView.getClass()));
        }
        com.umpay.quickpay.bc.a(owner);
        // The given view must not be null here, because getClass() would throw
        // NullPointerException.
        com.umpay.quickpay.a.d(com.umpay.quickpay.af.a(view.getClass()));
    }
}
