/*
 * Handles the reply to a set-new-password request. Success reports 34950 with an empty name and
 * the reply's uid; failure reports 2183 with an empty name and 0 and logs the error message. A
 * null reply makes no callback.
 */
package unnamed;

import android.app.Activity;

import com.fentenix.openid.IAccountCallback;
import com.fentenix.openid.IpayAccountApi;
import com.fentenix.openid.http.ReturnUtils;
import com.fentenix.openid.http.event.ProgressActListener;
import com.fentenix.openid.http.protocol.resp.OpenIdBaseResponse;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;

public final class SetNewPasswordListener extends ProgressActListener {

	public SetNewPasswordListener(
		IpayAccountApi accountApi, 
		Activity activity, 
		String progressHintMsg,
		IAccountCallback callback) {
		super(activity, progressHintMsg);
		this.accountApi = accountApi;
		this.callback = callback;
	}

	@Override
	public final void onPostExeute(OpenIdBaseResponse resp) {
		super.onPostExeute(resp);
		if (resp != null) {
			if (ReturnUtils.isReturnSuccess(resp)) {
				int uid = resp.getUid();
				this.callback.onCallBack(34950, "", uid);
			} else {
				String error_msg = resp.getError_msg();
				this.callback.onCallBack(2183, "", 0);
				Logger.log("设置新密码失败：" + error_msg);
			}
		}
	}

	final IpayAccountApi accountApi;
	final IAccountCallback callback;
}
