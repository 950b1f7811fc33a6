/*
 * Handles the server reply to a token-based automatic login, after the base class's own
 * post-execute step. On success it stores the access token and name in accountApi, caches the
 * account, runs the update check once, closes the login dialog and reports 34950 with the name and
 * uid. On failure it clears the cached account and in-memory credentials unless the error code is
 * "-111" or "17", then reports 2183 with null and 0.
 */
package unnamed;

import android.app.Activity;

import com.fentenix.openid.AccountCacheHelper;
import com.fentenix.openid.IAccountCallback;
import com.fentenix.openid.IpayAccountApi;
import com.fentenix.openid.http.ReturnUtils;
import com.fentenix.openid.http.event.ProgressActListener;
import com.fentenix.openid.http.protocol.resp.OpenIdBaseResponse;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;

public final class AutoLoginResponseListener extends ProgressActListener {

	public AutoLoginResponseListener(
			IpayAccountApi accountApi, 
			Activity progressDialogActivity, 
			String message,
			String registeredUserName, 
			Activity activity, 
			String appid, 
			IAccountCallback callback,
			String tokenId) {
		super(progressDialogActivity, message);
		this.accountApi = accountApi;
		this.username = registeredUserName;
		this.activity2 = activity;
		this.appid = appid;
		// Always true here, so both guarded dialog steps in onPostExeute always run.
		this.dismissDialog = true;
		this.callback = callback;
		this.tokenId = tokenId;
	}

	@Override
	public final void onPostExeute(OpenIdBaseResponse response) {
		super.onPostExeute(response);
		if (ReturnUtils.isReturnSuccess(response)) {

			// The token must be set before saveAccount, which reads it back through getTokenId.
			IpayAccountApi.setTokenId(this.accountApi, response.getAccessToken());
			IpayAccountApi.setUserName(this.accountApi, username);
			AccountCacheHelper.getInstance()
					.saveAccount(this.activity2, 
						this.username, 
						String.valueOf(response.getUid()), 
						IpayAccountApi.getTokenId(this.accountApi));

			Logger.log("自动登录成功，uid="
					+ response.getUid());

			// The update check runs only while accountApi has not recorded one as done.
			if (!IpayAccountApi.isUpdateChecked(this.accountApi))
				IpayAccountApi.checkUpdate(this.accountApi, this.activity2, this.appid);
			if (this.dismissDialog) {
				this.accountApi.loginDialog.dismiss();
			}
			this.callback.onCallBack(34950,
				this.username, response.getUid());
		} else {
			// No null check here, so this branch expects a response whose error code is not null.
			String errorcode = response.getError_code();

			// Codes "-111" and "17" leave the cache, token and password field untouched; every
			// other code wipes them.
			if ((!errorcode.equals("-111")) && (!errorcode.equals("17"))) {
				Logger.log("自动登录失败：tokenid:");
				AccountCacheHelper.getInstance()
						.removeAccount(this.activity2,
								tokenId);
				IpayAccountApi.setTokenId(this.accountApi, null);/*置空内存中tokenId*/
				IpayAccountApi.setUserName(this.accountApi, "");
				if (this.dismissDialog) {
					this.accountApi.loginDialog.userPwdET.setText("");
				}
			}
			// Sent on every failure, whether or not the account was cleared.
			this.callback.onCallBack(2183, null, 0);
		}
	}

	final IpayAccountApi accountApi;
	final Activity activity2;
	final String tokenId;
	final IAccountCallback callback;
	final String username;
	final String appid;
	final boolean dismissDialog;
}
