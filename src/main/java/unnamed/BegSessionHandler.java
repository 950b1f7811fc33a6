package unnamed;

import android.app.Activity;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.StartTask;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.pay.mobile.protocol.response.BaseResponse;

public final class BegSessionHandler extends StartTask.WaitDialog
{
    final PayActivity payActivity;

    public BegSessionHandler(PayActivity payactivity, Activity activity, String s)
    {
        super(activity, s);
        payActivity = payactivity;
    }

    @Override
    public final void onAfterBegSession(BaseResponse baseresponse)
    {
        // The base handler runs first. Code 0 goes on to remote pricing. Any other code, or no
        // response, is logged and ends in payFail.
        super.onAfterBegSession(baseresponse);
        if(baseresponse != null && baseresponse.getRetCode() == 0)
            payActivity.remotePricing(true);
        else
        {
            Logger.log("beging session fail");
            payActivity.payFail();
        }
    }
}
