/*
 * Login button handler that picks between token-based auto login and password login, reading its
 * inputs from the login dialog held by accountApi. If isAutoLogin is set it calls loginAuto with
 * the dialog's stored tokenId; otherwise both fields must be non-empty before loginByPassword
 * runs. Each network call is made only when NetworkUtils reports a connection, otherwise a toast
 * is shown.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.fentenix.openid.IAccountCallback;
import com.fentenix.openid.IpayAccountApi;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.pay.mobile.iapppaysecservice.utils.NetworkUtils;

public final class LoginClickListener implements View.OnClickListener {

	public LoginClickListener(
		IpayAccountApi accountApi, 
		Activity activity, 
		String username, 
		IAccountCallback callback) {
		this.accountApi = accountApi;
		this.activity = activity;
		this.username = username;
		this.callback = callback;
	}

	@Override
	public final void onClick(View v) {
		Logger.log("当前信号量：" + this.accountApi.getWifi(this.activity));
		// This local shadows the field: the local is the typed name, while this.username is the
		// name handed in through the constructor.
		String username = this.accountApi.loginDialog
				.userNameET.getEditableText()
				.toString();
		final String password = this.accountApi.loginDialog
				.userPwdET
				.getEditableText()
				.toString();
		Logger.log("loginDialog.isAutoLogin:"
			+ this.accountApi.loginDialog.isAutoLogin);
		
		// The password is not checked on this path, because loginAuto is given the stored token.
		if (this.accountApi.loginDialog.isAutoLogin) {
			Logger.log("自动登陆，后台验证");
			
			if (NetworkUtils.isNetworkAvailable(this.activity)) {
				this.accountApi.loginAuto(username, 
						this.accountApi.loginDialog.tokenId, 
						this.activity, this.username,
						this.callback, true);
			} else {
				Toast.makeText(this.activity,
					"网络连接失败，请检查网络！1", Toast.LENGTH_SHORT)
					.show();
			}
		} else if ((username == null) || (username.length() <= 0)
				|| (password == null) || (password.length() <= 0)) {
			// Reached when either field is empty; no request is sent.
			Toast.makeText(this.activity, 
				"请输入完整的用户名和密码", 
				Toast.LENGTH_SHORT).show();
		} else {
			if (NetworkUtils.isNetworkAvailable(this.activity)) {
				IpayAccountApi.loginByPassword(this.accountApi,
					this.activity, username,
					password, this.username,
					this.callback);
			} else {
				Toast.makeText(this.activity,
					"网络连接失败，请检查网络！2", Toast.LENGTH_SHORT)
					.show();
			}
		}
	}

	final IpayAccountApi accountApi;
	final Activity activity;
	final IAccountCallback callback;
	final String username;
}
