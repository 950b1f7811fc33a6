package unnamed;

import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.report.EventReporter;

public final class ChargeDialogListener extends com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener
{
    final PayActivity payActivity;

    public ChargeDialogListener(PayActivity payactivity)
    {
        super();
        payActivity = payactivity;
    }

    @Override
    public final void onDlgClick(View view)
    {
        // Only records event 1403. No payment step follows this click.
        EventReporter.getInstance(payActivity.mActivity).onEvent(1403);
    }
}
