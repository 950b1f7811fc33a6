/*
 * Moves from login to registration: it closes the login dialog, then opens the register UI through
 * showRegisterUI with the same activity, name and account callback, so registration reports to the
 * same callback.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.fentenix.openid.IAccountCallback;
import com.fentenix.openid.IpayAccountApi;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;

public final class SwitchToRegisterClickListener implements View.OnClickListener {

	public SwitchToRegisterClickListener(
		IpayAccountApi accountApi, 
		Activity activity,
			String registerAppName,
			IAccountCallback callback) {
		this.accountApi = accountApi;
		this.activity = activity;
		this.username = registerAppName;
		this.callback = callback;
	}

	public final void onClick(View view) {
		this.accountApi.loginDialog.dismiss();
		Logger.log("注册调用  ");
		IpayAccountApi.showRegisterUI(this.accountApi, this.activity,
			this.username, this.callback);
	}
	
	final IpayAccountApi accountApi;
	final Activity activity;
	final IAccountCallback callback;
	final String username;

}
