/*
 * Click handler for skipping to recharge. It reports the click to both StatsReporter and
 * EventReporter, then asks the PayActivity singleton for the charge type list. It passes a
 * ChargeActivityLauncher that opens ChargeActivity when called back.
 */
package unnamed;

import android.view.View;

import com.fentenix.pay.report.EventReporter;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener;
import com.fentenix.pay.mobile.ui.util.StatsReporter;

public final class RechargeSkipClickListener extends DialogButtonListener {

    final PayActivity activity;

    public RechargeSkipClickListener(PayActivity payActivity) {
        activity = payActivity;
    }

    @Override
    public final void onDlgClick(View view) {
        StatsReporter.reportEvent("cashier_click_recharge_skip");
        EventReporter.getInstance(activity.mActivity).reportEvent(1401);
        PayActivity.getInstance().getChargetypeList(
                new ChargeActivityLauncher(this));
    }
}
