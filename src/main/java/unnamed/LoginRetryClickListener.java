/*
 * Register-dialog click handler that either cancels or goes back to login. When login is not
 * required it closes the register dialog and reports 2184 with null and 0. When it is required it
 * shows the required-login tip, closes the register dialog and reopens the login UI through
 * loginUI.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.fentenix.openid.IAccountCallback;
import com.fentenix.openid.IpayAccountApi;

public final class LoginRetryClickListener implements View.OnClickListener {

	public LoginRetryClickListener(
		IpayAccountApi accountApi, 
		IAccountCallback callback,
			Activity activity, 
			String registeredAppName) {
		this.accountApi = accountApi;
		this.callback = callback;
		this.activity = activity;
		this.username = registeredAppName;
	}

	public final void onClick(View v) {
		if (!IpayAccountApi.isLoginRequired(this.accountApi)) {
			IpayAccountApi.getRegisterDialog(this.accountApi).dismiss();
			this.callback.onCallBack(2184, null, 0);
		}else {
			Toast.makeText(this.activity, 
					IpayAccountApi.getLoginRequiredTip(this.accountApi), 
					Toast.LENGTH_SHORT).show();
			
			IpayAccountApi.getRegisterDialog(this.accountApi).dismiss();
			this.accountApi.loginUI(this.activity, this.username,
				this.callback, true);
		}
	}
	
	final IpayAccountApi accountApi;
	final IAccountCallback callback;
	final Activity activity;
	final String username;
}
