package unnamed;

import android.view.View;

import com.fentenix.openid.IpayAccountApi;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;

public final class AccountRegisterDialogListener extends com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener
{
    final PayActivity payActivity;

    public AccountRegisterDialogListener(PayActivity payactivity)
    {
        super();
        payActivity = payactivity;
    }

    @Override
    public final void onDlgClick(View view)
    {
        // Opens registration for this app's appid. The result continues in
        // AccountRegisterCallback, which ends in paySucc either way.
        IpayAccountApi.getInstance().RegisterUI4PayHub(payActivity.mActivity, payActivity.appid, new AccountRegisterCallback(this), false);
    }
}
