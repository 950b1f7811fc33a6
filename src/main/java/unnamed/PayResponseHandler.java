package unnamed;

import android.app.Activity;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.protocol.response.BaseResponse;

public final class PayResponseHandler extends com.fentenix.pay.mobile.iapppaysecservice.task.ProgressTask
{
    final PayActivity payActivity;

    public PayResponseHandler(PayActivity payactivity, Activity activity, String s)
    {
        super(activity, s);
        payActivity = payactivity;
    }

    @Override
    public final void onPostExeute(BaseResponse baseresponse)
    {
        super.onPostExeute(baseresponse);
        // A null response or a non-zero code returns to the main dialog. Only code 0 ends in
        // paySucc.
        if(baseresponse != null && baseresponse.getRetCode() == 0)
            payActivity.paySucc();
        else
            payActivity.showMainDialog();
    }
}
