package unnamed;

import com.fentenix.pay.mobile.iapppaysecservice.activity.IUserIdCallBack;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;

public final class PayUserIdCallback implements IUserIdCallBack
{
    final String accountName;
    final PayActivity payActivity;

    public PayUserIdCallback(PayActivity payactivity, String s)
    {
        super();
        payActivity = payactivity;
        accountName = s;
    }

    @Override
    public final void onCallBack(String s)
    {
        // Both name fields get the same returned id. They are set before startPricingFor, so
        // pricing runs with this account.
        payActivity.nameUid = s;
        payActivity.mOpenUserName = s;
        Logger.log((new StringBuilder("\u56de\u8C03\u8D26\u6237\u7684\u8D26\u53F7\u540D:  ")).append(payActivity.mOpenUserName).toString());
        PayActivity.startPricingFor(payActivity);
    }
}
