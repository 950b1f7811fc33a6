/*
 * Register button handler. It reads the name and password from the register dialog, requires
 * isAgreement, validates both with checkUserName and checkPassword, and calls registerAccount only
 * when NetworkUtils reports a connection. The agreement and network failures show toasts here.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.fentenix.openid.IAccountCallback;
import com.fentenix.openid.IpayAccountApi;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.pay.mobile.iapppaysecservice.utils.NetworkUtils;

public final class RegisterSubmitClickListener implements View.OnClickListener {

	public RegisterSubmitClickListener(
		IpayAccountApi accountApi, 
		Activity activity,
		String registeredAppName,
		IAccountCallback callback) {
		this.accountApi = accountApi;
		this.activity = activity;
		this.username = registeredAppName;
		this.callback = callback;
	}

	public final void onClick(View view) {
		Logger.log("======注册====");
		// The local holds the typed name; this.username is the constructor's value, passed as
		// registerAccount's third argument.
		final String username = IpayAccountApi.getRegisterDialog(this.accountApi)
				.userNameET
				.getEditableText()
				.toString();
		final String pwd = IpayAccountApi.getRegisterDialog(this.accountApi)
				.userPwdET
				.getEditableText()
				.toString();
		if (IpayAccountApi.getRegisterDialog(this.accountApi).isAgreement) {
			// && stops at the first failing check, so checkPassword runs only for a user name that
			// passed.
			if ((IpayAccountApi.checkUserName(this.accountApi, this.activity,
				username)) && (IpayAccountApi.checkPassword(this.accountApi,
					this.activity, pwd)))
				if (NetworkUtils.isNetworkAvailable(this.activity)) {
					IpayAccountApi.registerAccount(this.accountApi, this.activity,
						this.username, username, pwd,
						this.callback);
				} else
					Toast.makeText(this.activity,
						"网络连接失败，请检查网络！3", Toast.LENGTH_SHORT)
						.show();
		} else {
			Toast.makeText(this.activity, "你尚未接受服务协议", Toast.LENGTH_SHORT)
					.show();
		}
	}
	
	final IpayAccountApi accountApi;
	final Activity activity;
	final IAccountCallback callback;
	final String username;

}
