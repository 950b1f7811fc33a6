/*
 * Click handler for the sign or pay button. It logs the click and disables the button, then starts
 * a thread that enables it again after a pause. It passes a progress message to bk.c(owner).a and
 * focuses the bk.d view. Finally, it either hands a PayCallbackAdapter to bk.a or undoes the
 * waiting state.
 */
package unnamed;

import android.view.View;

public final class PayClickListener implements View.OnClickListener {
    final com.umpay.quickpay.bk owner;

    public PayClickListener(com.umpay.quickpay.bk owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        com.umpay.quickpay.a.a(owner.g_2, com.umpay.quickpay.af.a(com.umpay.quickpay.bk.class), "10100016", false);
        com.umpay.quickpay.bk.a(owner).setClickable(false);
        new Thread(new ReenableClickRunnable(this)).start();

        // A SIGN request shows "正在签约..." (signing); every other request type shows "正在支付..."
        // (paying).
        if (com.umpay.quickpay.bk.b(owner).getRequestType() == com.umpay.quickpay.z.SIGN) {
            com.umpay.quickpay.bk.c(owner).a("正在签约...");
        } else {
            com.umpay.quickpay.bk.c(owner).a("正在支付...");
        }
        com.umpay.quickpay.bk.d(owner).requestFocus();
        // When bk.e is false, bk.a is not called: bk.c(owner).a() runs and the button is made
        // clickable at once, without waiting for the timer.
        if (com.umpay.quickpay.bk.e(owner)) {
            com.umpay.quickpay.bk.a(owner, new PayCallbackAdapter(this));
        } else {
            com.umpay.quickpay.bk.c(owner).a();
            com.umpay.quickpay.bk.a(owner).setClickable(true);
        }
    }
}
