package unnamed;

import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;

public final class PayFailDialogListener extends com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener
{
    final PayActivity payActivity;

    public PayFailDialogListener(PayActivity payactivity)
    {
        super();
        payActivity = payactivity;
    }

    @Override
    public final void onDlgClick(View view)
    {
        // The click ends the flow through payFail with no further checks.
        payActivity.payFail();
    }
}
