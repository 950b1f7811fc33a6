/*
 * Sends the request that binds a phone number once the user has entered the number and the
 * verification code in the bind-mobile dialog. It fills a BindVcodeRequest with client id, access
 * token, number and code, adds a DES-encrypted signature field, and passes it to IAccountManager
 * with a BindMobileResultListener, which later reports to the given callback.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fentenix.openid.BindMobileCallback;
import com.fentenix.openid.IpayAccountApi;
import com.fentenix.openid.http.IAccountManager;
import com.fentenix.openid.http.protocol.request.BindVcodeRequest;
import com.fentenix.openid.utils.AssistantDesCryptUtil;

public final class BindVcodeClickListener implements View.OnClickListener {
	final IpayAccountApi api;
	final Activity activity;
	final BindMobileCallback callback;

	public BindVcodeClickListener(final IpayAccountApi api, final Activity activity, final BindMobileCallback callback) {
		this.api = api;
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public final void onClick(final View view) {
		final String string = IpayAccountApi.getBindMobileDialog(api).phoneEdit.getEditableText().toString();
		final String string2 = IpayAccountApi.getBindMobileDialog(api).vCodeEdit.getEditableText().toString();
		// The phone number is checked first, so an empty number wins over an empty code when both
		// are missing.
		if (!TextUtils.isEmpty((CharSequence) string)) {
			if (!TextUtils.isEmpty((CharSequence) string2)) {
				final BindVcodeRequest bindVcodeRequest = new BindVcodeRequest();
				bindVcodeRequest.clientId = IpayAccountApi.getClientId(api);
				bindVcodeRequest.setAccessToken(IpayAccountApi.getAccessToken(api));
				bindVcodeRequest.setMobile(string);
				bindVcodeRequest.setVcode(string2);
				// The signature input joins client id, access token, number, code and client key
				// in exactly this order, with no separators.
				final String string3 = IpayAccountApi.getClientId(api) + IpayAccountApi.getAccessToken(api) + string + string2 + IpayAccountApi.getClientKey(api);
				try {
					bindVcodeRequest.clientSecret = AssistantDesCryptUtil.encrypt(string3, "DES_KEY_PLACEHOLDER");
				} catch (Exception ex) {
					// If encryption throws, the trace is printed and the request is still sent
					// without clientSecret being set.
					ex.printStackTrace();
				}
				// The phone number is passed along so the result listener can hand it to the
				// callback on success.
				IAccountManager.getInstance().bindPhoneNumber(activity, bindVcodeRequest, new BindMobileResultListener(this, activity, "正在绑定，请稍后...", string));
				return;
			}
			Toast.makeText(activity, "验证码不能为空！", Toast.LENGTH_SHORT).show();
			return;
		}
		Toast.makeText(activity, "手机号码不能为空！", Toast.LENGTH_SHORT).show();
	}
}
