/*
 * Handles a bind-mobile result. Code 34950 dismisses the singleton's login dialog and stores the
 * returned string as the bind result; any other code stores an empty string. A new account manager
 * dialog is then built from the user name and bind result and shown.
 */
package unnamed;

import android.app.Activity;

import com.fentenix.openid.AccountMangerDialog;
import com.fentenix.openid.BindMobileCallback;
import com.fentenix.openid.IpayAccountApi;

public final class AccountLoginCallback implements BindMobileCallback {
	final IpayAccountApi api;
	final Activity activity;

	public AccountLoginCallback(final IpayAccountApi api, final Activity activity) {
		this.api = api;
		this.activity = activity;
	}

	@Override
	public final void onCallBack(final int n, final String s) {
		if (n == 34950) {
			IpayAccountApi.getInstance().loginDialog.dismiss();
			IpayAccountApi.setBindResult(api, s);
		} else {
			IpayAccountApi.setBindResult(api, "");
		}
		// Runs after both branches, so the dialog is always built from the result just stored.
		IpayAccountApi.setAccountDialog(api, new AccountMangerDialog(activity, IpayAccountApi.getUserName(api), IpayAccountApi.getBindResult(api)));
		IpayAccountApi.getAccountDialog(api).show();
	}
}
