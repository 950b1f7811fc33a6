/*
 * Handles a tap on a bank row. It reads the entry at the tapped position from the ee adapter,
 * flips the card type on the object returned by bc.a, and stores the chosen bank there. It then
 * hands the panel the view of a new bk built from that object and its i.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class BankItemClickListener implements AdapterView.OnItemClickListener {
    final com.umpay.quickpay.bc controller;
    final com.umpay.quickpay.ef cardView;
    final com.umpay.quickpay.aa panel;

    public BankItemClickListener(com.umpay.quickpay.bc controller, com.umpay.quickpay.ef cardView, com.umpay.quickpay.aa panel) {
        this.controller = controller;
        this.cardView = cardView;
        this.panel = panel;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // This cast sits outside the try, so an adapter that is not an ee throws here instead of
        // being caught below.
        com.umpay.quickpay.ag bean = (com.umpay.quickpay.ag) ((com.umpay.quickpay.ee) parent.getAdapter()).a(position);
        try {
            // The type is swapped rather than copied: a current "0" stores "1", and a current "1"
            // stores "0". Any other value leaves the stored type as it was.
            if ("0".equals(cardView.getCurrentCardType())) {
                com.umpay.quickpay.bc.a(controller).i.setCardType("1");
            } else if ("1".equals(cardView.getCurrentCardType())) {
                com.umpay.quickpay.bc.a(controller).i.setCardType("0");
            }
            com.umpay.quickpay.bc.a(controller).i.setBankBean(bean);
            panel.a(new com.umpay.quickpay.bk(com.umpay.quickpay.bc.a(controller), com.umpay.quickpay.bc.a(controller).i).getView(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
