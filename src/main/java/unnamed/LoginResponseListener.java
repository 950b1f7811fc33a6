/*
 * Handles the reply to a password login. On success it shows a toast, closes the login dialog,
 * stores the token and the request's user name, caches the account, calls PayConnect init, runs
 * the update check once and reports 34950 with the name and uid. On failure it clears the
 * in-memory token and name, empties the password field and reports 2183 with null and 0.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.fentenix.openid.AccountCacheHelper;
import com.fentenix.openid.IAccountCallback;
import com.fentenix.openid.IpayAccountApi;
import com.fentenix.openid.http.ReturnUtils;
import com.fentenix.openid.http.event.ProgressActListener;
import com.fentenix.openid.http.protocol.request.LoginMsgRequest;
import com.fentenix.openid.http.protocol.resp.OpenIdBaseResponse;
import com.fentenix.pay.api.android.PayConnect;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;

public final class LoginResponseListener extends ProgressActListener {

	public LoginResponseListener(
			IpayAccountApi accountApi, 
			Activity progressDialogActivity, 
			String message,
			Activity activity, 
			String registeredUserName, 
			LoginMsgRequest request, 
			String appid,
			IAccountCallback callback) {
		super(progressDialogActivity, message);
		this.accountApi = accountApi;
		this.activity = activity;
		this.username = registeredUserName;
		this.request = request;
		this.appid = appid;
		this.callback = callback;
	}

	@Override
	public final void onPostExeute(OpenIdBaseResponse response) {
		super.onPostExeute(response);
		if (ReturnUtils.isReturnSuccess(response)) {
			Toast.makeText(this.activity, this.username + "登录成功！", Toast.LENGTH_SHORT).show();
			this.accountApi.loginDialog.dismiss();
			
			IpayAccountApi.setTokenId(this.accountApi, response.getAccessToken());
			// Takes the name from the login request; this.username is used only in the toast and
			// the PayConnect tag.
			IpayAccountApi.setUserName(this.accountApi, request.getUserName());
			
			Logger.log("登录成功：tokenId:");
			
			// saveAccount reads the name and token back from accountApi, so it must come after the
			// two setters.
			AccountCacheHelper.getInstance()
					.saveAccount(this.activity, 
						IpayAccountApi.getUserName(this.accountApi), 
						String.valueOf(response.getUid()), 
						IpayAccountApi.getTokenId(this.accountApi));

			// The tag is the constructor's name with a "#2" suffix; the register path uses "#1".
			PayConnect.getInstance(this.activity).init(this.appid,
					this.username + "#2");
			if (!IpayAccountApi.isUpdateChecked(this.accountApi)) {
				IpayAccountApi.checkUpdate(this.accountApi, this.activity, this.appid);
			}

			this.callback.onCallBack(34950,
					request.getUserName(), response.getUid());
		} else {
			Logger.log("登陆失败");
			// Unlike auto login, every failure here clears the credentials; no error code is
			// exempt.
			IpayAccountApi.setTokenId(this.accountApi, null);/*置空内存中tokenId*/
			IpayAccountApi.setUserName(this.accountApi, "");
			this.accountApi.loginDialog.userPwdET.setText("");
			this.callback.onCallBack(2183, null, 0);
		}
	}
	
	final IpayAccountApi accountApi;
	final Activity activity;
	final LoginMsgRequest request;
	final IAccountCallback callback;
	final String username;
	final String appid;

}
