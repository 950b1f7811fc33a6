package unnamed;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.utils.SessionManager;
import com.fentenix.pay.mobile.protocol.response.AccountZeroResponse;

public final class PayResultCallback implements com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayCallback2
{
    final PayActivity payActivity;

    public PayResultCallback(PayActivity payactivity)
    {
        payActivity = payactivity;
    }

    @Override
    public final void PCallBack(Object obj)
    {
        AccountZeroResponse response = (AccountZeroResponse)obj;
        // On success the stored balance is reloaded, reduced by mFinalPrice and saved. For
        // example, 500 minus 120 gives 380.
        if(response.resultStatus == 0)
        {
            SessionManager.getInstance().load(payActivity.mActivity);
            int i = SessionManager.getInstance().getBalance() - payActivity.mFinalPrice;
            SessionManager.getInstance().setBalance(i);
            SessionManager.getInstance().save(payActivity.mActivity);
            payActivity.leadReg();
        } else
        if(response.getRetCode() == 106)
        {
            SessionManager.getInstance().load(payActivity.mActivity);
            PayActivity.freshAccountInfo2(payActivity, SessionManager.getInstance().getBalance());
            return;
        }
    }
}
