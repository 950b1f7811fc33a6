/*
 * Handles the reply to a verification-code request. A reply with an error message is reported as
 * 2183 with an empty string; otherwise the code from the reply is forwarded with 34950.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.fentenix.openid.BindMobileCallback;
import com.fentenix.openid.IpayAccountApi;
import com.fentenix.openid.http.event.ProgressActListener;
import com.fentenix.openid.http.protocol.resp.OpenIdBaseResponse;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;

public final class GetVcodeListener extends ProgressActListener {

	public GetVcodeListener(
		IpayAccountApi accountApi, 
		Activity activity, 
		String tip, 
		BindMobileCallback callback) {
		super(activity, tip);
		this.accountApi = accountApi;
		this.callback = callback;
	}

	@Override
	public final void onPostExeute(OpenIdBaseResponse resp) {
		super.onPostExeute(resp);
		// A null reply falls through without any callback, so the caller gets no result in that
		// case.
		if (resp != null) {
			if (!TextUtils.isEmpty(resp.getError_msg())) {
				String error_msg = resp.getError_msg();
				this.callback.onCallBack(2183, "");
				
				Logger.log("获得验证码失败：" + error_msg);
				return;
			}
			resp.getUid();
			String vcode = resp.getVcode();
			this.callback.onCallBack(34950, vcode);
			Logger.log("获得验证码失败：");
		}
	}
	
	final IpayAccountApi accountApi;
	final BindMobileCallback callback;

}
