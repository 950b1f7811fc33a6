/*
 * Progress task that receives the charge-list response for a PayActivity. After the base handling
 * runs, a zero return code stores the response on the activity as an AccountLogResponse and then
 * runs the optional callback, so the callback can read the stored list. Any other code does
 * nothing further here.
 */
package unnamed;

import android.app.Activity;

import com.fentenix.pay.mobile.protocol.response.AccountLogResponse;
import com.fentenix.pay.mobile.protocol.response.BaseResponse;
import com.fentenix.pay.mobile.iapppaysecservice.activity.ICallBack;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.task.ProgressTask;

public final class ChargeListTask extends ProgressTask {

    final PayActivity activity4;
    final ICallBack callback;

    public ChargeListTask(PayActivity payActivity, Activity activity,
                          String title, ICallBack callBack) {
        super(activity, title);
        activity4 = payActivity;
        callback = callBack;
    }

    @Override
    public final void onPostExeute(BaseResponse response) {
        super.onPostExeute(response);
        if (response.getRetCode() == 0) {
            activity4.mGetChargeListMsgResponse = (AccountLogResponse) response;
            if( callback != null){
            	callback.onCallBack();
            }
        }
    }
}
