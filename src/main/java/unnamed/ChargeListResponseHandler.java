package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.protocol.response.BaseResponse;
import com.fentenix.pay.mobile.protocol.response.AccountLogResponse;
import com.fentenix.pay.mobile.ui.activity.ChargeActivity;

public final class ChargeListResponseHandler extends com.fentenix.pay.mobile.ui.activity.DialogCallback
{

    final PayActivity payActivity;

    public ChargeListResponseHandler(PayActivity payactivity, Activity activity)
    {
        super(activity);
        payActivity = payactivity;
    }

    @Override
    public final void onPostExeute(BaseResponse baseresponse)
    {
        // The base callback runs first. baseresponse must be non-null, since its code is read
        // right after.
        super.onPostExeute(baseresponse);
        if(baseresponse.getRetCode() == 0)
        {
            // The response is stored on payActivity before ChargeActivity starts. A non-zero code
            // starts nothing.
            payActivity.mGetChargeListMsgResponse = (AccountLogResponse)baseresponse;
            Intent intent = new Intent(payActivity.mActivity, ChargeActivity.class);
            payActivity.mActivity.startActivity(intent);
        }
    }
}
