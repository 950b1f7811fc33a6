package unnamed;

import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.report.EventReporter;

public final class PayRetryDialogListener extends com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener
{
    final PayActivity payActivity;

    public PayRetryDialogListener(PayActivity payactivity)
    {
        super();
        payActivity = payactivity;
    }

    @Override
    public final void onDlgClick(View view)
    {
        // Event 1402 is recorded before the confirm step runs again through payConfirmFor.
        EventReporter.getInstance(payActivity.mActivity).onEvent(1402);
        PayActivity.payConfirmFor(payActivity);
    }
}
