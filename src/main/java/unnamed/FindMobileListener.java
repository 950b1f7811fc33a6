/*
 * Handles the reply to a mobile-number lookup. A null reply, or one with a non-empty error
 * message, is reported as 2183 with an empty string; otherwise the reply's mobile number is passed
 * on with 34950.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.fentenix.openid.BindMobileCallback;
import com.fentenix.openid.IpayAccountApi;
import com.fentenix.openid.http.event.ProgressActListener;
import com.fentenix.openid.http.protocol.resp.OpenIdBaseResponse;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;

public final class FindMobileListener extends ProgressActListener {

	public FindMobileListener(
		IpayAccountApi accessApi, 
		Activity activity, 
		String tip, 
		BindMobileCallback callback) {
		super(activity, tip);
		this.accountApi = accessApi;
		this.callback = callback;
	}

	@Override
	public final void onPostExeute(OpenIdBaseResponse resp) {
		super.onPostExeute(resp);
		// Success is judged only by an empty error message; the mobile field itself is not
		// checked.
		if ((resp == null) || (!TextUtils.isEmpty(resp.getError_msg()))) {
			// Null-guarded because the condition above is also true for a null reply.
			String error_msg = (resp == null) ? null : resp.getError_msg();
			this.callback.onCallBack(2183, "");
			Logger.log("找回手机号码失败：" + error_msg);
		} else {
			String mobile = resp.getMobile();
			Logger.log("找回手机号码成功：" + mobile);
			this.callback
					.onCallBack(34950, mobile);
		}
	}
	
	final IpayAccountApi accountApi;
	final BindMobileCallback callback;

}
