package unnamed;

import android.app.Activity;

import com.fentenix.openid.IpayAccountApi;
import com.fentenix.pay.mobile.iapppaysecservice.task.ProgressTask;
import com.fentenix.pay.mobile.protocol.response.BaseResponse;

final class AccountReregisterHandler extends ProgressTask
{

    final AccountReregisterCallback owner;

    AccountReregisterHandler(AccountReregisterCallback accountreregistercallback, Activity activity, String s)
    {
        super(activity, s);
        owner = accountreregistercallback;
    }

    @Override
    public final void onPostExeute(BaseResponse baseresponse)
    {
        super.onPostExeute(baseresponse);
        // As in AccountActivateHandler, mobile binding opens without checking the bind response.
        // MobileRebindCallback then ends the flow.
        IpayAccountApi.getInstance().bindMobileUI(owner.payActivity.mActivity, new MobileRebindCallback(this));
    }
}
