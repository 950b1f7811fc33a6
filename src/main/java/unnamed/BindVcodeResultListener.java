/*
 * Handles the server's reply to a verification-code request. ReturnUtils.isBindSuccess decides the
 * outcome: on success a toast is shown, but only when the response carries a code; on failure the
 * error code and message are only logged and the user sees nothing.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.fentenix.openid.IpayAccountApi;
import com.fentenix.openid.http.ReturnUtils;
import com.fentenix.openid.http.event.BindProgressActListener;
import com.fentenix.openid.http.protocol.resp.BindBaseResp;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;

public final class BindVcodeResultListener extends BindProgressActListener {
	final IpayAccountApi api;
	/**
	 * Holds the second activity given to the constructor, which the toast uses; the first one goes
	 * only to the parent's progress handling.
	 */
	final Activity activity;

	public BindVcodeResultListener(final IpayAccountApi api, final Activity activity, final String s, final Activity activity2) {
		super(activity, s);
		this.api = api;
		this.activity = activity2;
	}

	@Override
	public final void onPostExeute(final BindBaseResp bindBaseResp) {
		super.onPostExeute(bindBaseResp);
		if (ReturnUtils.isBindSuccess(bindBaseResp)) {
			final String vcode = bindBaseResp.getVcode();
			// A successful response with an empty code produces neither the log line nor a toast.
			if (!TextUtils.isEmpty((CharSequence) vcode)) {
				Logger.debug("获取验证码成功！");
				Toast.makeText(activity, "获取验证码成功！", Toast.LENGTH_SHORT).show();
			}
			return;
		}
		Logger.debug("获取验证码失败！errorcode:" + bindBaseResp.getError_code() + "==message:" + bindBaseResp.getError_msg());
	}
}
