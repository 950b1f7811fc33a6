/*
 * Receives the OpenID account login result for a PayActivity. On the success code it clears the
 * activity's fastpay_bindID, logs the user name and type, and passes the user name to the
 * IUserIdCallBack. Any other code ends the payment through payFail.
 */
package unnamed;

import android.util.Log;

import com.fentenix.openid.IAccountCallback;
import com.fentenix.pay.mobile.iapppaysecservice.activity.IUserIdCallBack;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;

public final class OpenIdLoginCallback implements IAccountCallback{

    final PayActivity activity;
    final IUserIdCallBack callback;
    public OpenIdLoginCallback(PayActivity payActivity, IUserIdCallBack iUserIdCallBack) {
        activity = payActivity;
        callback = iUserIdCallBack;
    }

    @Override
    public final void onCallBack(int retCode, String userName, int userType) {
    	Logger.debug("openId retCode " + retCode + " userName " + userName);
        // 34950 is the account login success code
        if (retCode == 34950) {
            activity.fastpay_bindID = "";
            Log.e("---", "登录成功：" + userName + "#" + userType);
            callback.onCallBack(userName);
        } else {
            activity.payFail();
        }
    }
}
