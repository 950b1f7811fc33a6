/*
 * Receives the server response to a bind-phone request sent by BindVcodeClickListener. It treats
 * an empty error message as success. On success it closes the bind-mobile dialog and any open
 * account dialog, then reports to the caller's BindMobileCallback; on failure it reports a failure
 * code and logs the server's error.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.fentenix.openid.IpayAccountApi;
import com.fentenix.openid.http.event.BindProgressActListener;
import com.fentenix.openid.http.protocol.resp.BindBaseResp;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;

final class BindMobileResultListener extends BindProgressActListener {
	/**
	 * Gives access to the api, activity and callback of the click that sent the request.
	 */
	final BindVcodeClickListener outer;
	/**
	 * Kept so the success callback can return the number that was bound.
	 */
	final String phoneNumber;

	BindMobileResultListener(final BindVcodeClickListener outer, final Activity activity, final String s, final String phoneNumber) {
		super(activity, s);
		this.outer = outer;
		this.phoneNumber = phoneNumber;
	}

	@Override
	public final void onPostExeute(final BindBaseResp bindBaseResp) {
		// The parent's handling runs before the outcome is checked.
		super.onPostExeute(bindBaseResp);
		if (TextUtils.isEmpty((CharSequence) bindBaseResp.getError_msg())) {
			Logger.debug("绑定成功！");
			bindBaseResp.getUid();
			Toast.makeText(outer.activity, "恭喜您！手机绑定成功！", Toast.LENGTH_SHORT).show();
			IpayAccountApi.getBindMobileDialog(outer.api).dismiss();
			// The account dialog may be absent, unlike the bind-mobile dialog, which is dismissed
			// unconditionally.
			if (IpayAccountApi.getAccountDialog(outer.api) != null) {
				IpayAccountApi.getAccountDialog(outer.api).dismiss();
			}
			outer.callback.onCallBack(34950, phoneNumber);
			return;
		}
		// Failure sends 2183 with an empty string, which AccountMangerBindCallback shows as a
		// failure toast.
		outer.callback.onCallBack(2183, "");
		Logger.debug("绑定失败！errorcode:" + bindBaseResp.getError_code() + "==message:" + bindBaseResp.getError_msg());
	}
}
