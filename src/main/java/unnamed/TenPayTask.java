/*
 * TenPayHandler created by TenPayCallBack. Its onResult calls the activity's leadReg when either
 * result string is empty; otherwise it logs a debug line and stores the first string in the shared
 * PayResultQuery.payResultMessage.
 */
package unnamed;

import android.text.TextUtils;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;

final class TenPayTask extends com.fentenix.pay.mobile.iapppaysecservice.payplugin.tenpay.TenPayHandler {

	final TenPayCallBack owner;

	TenPayTask(TenPayCallBack c, PayActivity activity, com.fentenix.pay.mobile.protocol.request.PayRequest request) {
		super(activity, request);
		owner = c;
	}

	@Override
	public final void onResult(String s, String s1) {
		if(TextUtils.isEmpty(s)||TextUtils.isEmpty(s1))
				owner.activity.leadReg();
		else 
		{
			com.fentenix.pay.mobile.iapppaysecservice.utils.Logger.debug("tenPay pay fail");
			com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayResultQuery.payResultMessage = s;
		}
	}
}
