package unnamed;

import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.PayContext;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayResultQuery;
import com.fentenix.pay.report.EventReporter;

public final class PayConfirmListener extends com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener
{
    final PayActivity payActivity;

    public PayConfirmListener(PayActivity payactivity)
    {
        super();
        payActivity = payactivity;
    }

    @Override
    public final void onDlgClick(View view)
    {
        // Lead registration skips both the event and the finish codes.
        if(payActivity.isLeadReg)
        {
            payActivity.paySucc();
            return;
        }
        EventReporter.getInstance(payActivity.mActivity).onEvent(1209, (new StringBuilder()).append(PayActivity.getFinishCode(payActivity)).toString());
        // A first entry finishes with 1003 even after success. Otherwise a success clears the
        // stored message and the paySucceeded flag before finishing with 1001, so a later payment
        // does not see them.
        if(payActivity.mIsFirstEntry)
            payActivity.finished(1003);
        else
        if(PayContext.getInstance().paySuccess)
        {
            PayResultQuery.payResultMessage = "";
            PayContext.getInstance().paySuccess = false;
            payActivity.finished(1001);
        } else
        {
            payActivity.finished(1003);
        }
    }
}
