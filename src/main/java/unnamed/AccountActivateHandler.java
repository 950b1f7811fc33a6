package unnamed;

import android.app.Activity;

import com.fentenix.openid.IpayAccountApi;
import com.fentenix.pay.mobile.iapppaysecservice.task.ProgressTask;
import com.fentenix.pay.mobile.protocol.response.BaseResponse;

final class AccountActivateHandler extends ProgressTask
{

    final AccountRegisterCallback owner;

    AccountActivateHandler(AccountRegisterCallback accountregistercallback, Activity activity, String s)
    {
        super(activity, s);
        owner = accountregistercallback;
    }

    @Override
    public final void onPostExeute(BaseResponse baseresponse)
    {
        super.onPostExeute(baseresponse);
        // Mobile binding opens whatever the bind response was, because its code is never checked.
        IpayAccountApi.getInstance().bindMobileUI(owner.owner.payActivity.mActivity, new MobileBindCallback(this));
    }
}
