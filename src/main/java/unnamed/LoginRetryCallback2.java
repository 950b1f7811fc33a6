/*
 * Reopens the login UI once an earlier step reports back. State 34950 stores the response through
 * setAffictResult; any other state stores an empty string. Either way the progress dialog is
 * dismissed and _loginUI is called with the saved activity, name and callback.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

import com.fentenix.openid.AffictCallback;
import com.fentenix.openid.IAccountCallback;
import com.fentenix.openid.IpayAccountApi;

public final class LoginRetryCallback2 implements AffictCallback {

	public LoginRetryCallback2(
		IpayAccountApi accountApi, 
		ProgressDialog progressDialog, 
		Activity activity, 
		String registeredAppName,
		IAccountCallback callback) {
		this.accountApi = accountApi;
		this.dialog = progressDialog;
		this.activity = activity;
		this.username = registeredAppName;
		this.callback = callback;
	}

	public final void onCallBack(int state, String response) {
		if (state == 34950) {
			IpayAccountApi.setAffictResult(this.accountApi,response);
		}else {
			IpayAccountApi.setAffictResult(this.accountApi, "");
		}
		this.dialog.dismiss();
		this.accountApi._loginUI(this.activity, this.username,
			this.callback, true);
	}
	
	final IpayAccountApi accountApi;
	final ProgressDialog dialog;
	final Activity activity;
	final String username;
	final IAccountCallback callback;
}
