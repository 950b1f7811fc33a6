/*
 * When the user confirms cancelling, it logs against the class of the activity's a(activity).b()
 * object. It then reports result code "1001" with "用户取消支付" (user cancelled payment) through the
 * activity's a method.
 */
package unnamed;

import android.content.DialogInterface;

import com.umpay.quickpay.UmpayActivity;

public final class CancelPaymentListener implements DialogInterface.OnClickListener {
    final UmpayActivity activity;

    public CancelPaymentListener(UmpayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        com.umpay.quickpay.a.a(activity, com.umpay.quickpay.af.a(UmpayActivity.a(activity).b().getClass()));
        activity.a("1001", "用户取消支付");
    }
}
