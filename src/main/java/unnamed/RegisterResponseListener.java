/*
 * Handles the reply to account registration. On success it shows a toast, stores the token and
 * name, caches the account, calls PayConnect init, closes the register dialog, and then either
 * opens the bind-mobile UI or reports 34950 directly. On the binding path,
 * RegisterBindMobileCallback reads activity, callback and request from this object to send the
 * final result.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.fentenix.openid.AccountCacheHelper;
import com.fentenix.openid.IAccountCallback;
import com.fentenix.openid.IpayAccountApi;
import com.fentenix.openid.http.ReturnUtils;
import com.fentenix.openid.http.event.ProgressActListener;
import com.fentenix.openid.http.protocol.request.RegisterMsgRequest;
import com.fentenix.openid.http.protocol.resp.OpenIdBaseResponse;
import com.fentenix.pay.api.android.PayConnect;

public final class RegisterResponseListener extends ProgressActListener {

	public RegisterResponseListener(
		IpayAccountApi accountApi, 
		Activity progressDialogActivity, 
		String message,
			Activity activity, 
			String registeredAppName, 
			String appid, 
			IAccountCallback callback,
			RegisterMsgRequest request) {
		super(progressDialogActivity, message);
		this.accountApi = accountApi;
		this.activity = activity;
		// This value is cached as the account name, shown in the toast and used in the PayConnect
		// tag.
		this.username = registeredAppName;
		this.appid = appid;
		this.callback = callback;
		this.request = request;
	}

	public final void onPostExeute(OpenIdBaseResponse response) {
		super.onPostExeute(response);
		if (ReturnUtils.isReturnSuccess(response)) {
			Toast.makeText(this.activity, this.username + "注册成功！", Toast.LENGTH_SHORT).show();
			IpayAccountApi.setTokenId(this.accountApi, response.getAccessToken());
			IpayAccountApi.setUserName(this.accountApi, this.username);
			int uid = response.getUid();
			
			AccountCacheHelper.getInstance()
					.saveAccount(this.activity, this.username, 
						String.valueOf(uid), 
						IpayAccountApi.getTokenId(this.accountApi));
			PayConnect.getInstance(this.activity).init(this.appid, this.username + "#1");
			IpayAccountApi.getRegisterDialog(this.accountApi).dismiss();

			// While no mobile is bound, the account callback waits for the binding UI to finish;
			// otherwise it fires here.
			if (!IpayAccountApi.isMobileBound(this.accountApi)) {
				this.accountApi.bindMobileUI(this.activity,
					new RegisterBindMobileCallback(this, uid));
			} else {
				this.callback.onCallBack(34950, 
					this.request.getUserName(), uid);
			}
		} else {
			// The failure path clears the in-memory token and name and makes no callback.
			IpayAccountApi.setTokenId(this.accountApi, null);
			IpayAccountApi.setUserName(this.accountApi, "");
		}
	}

	final IpayAccountApi accountApi;
	final Activity activity;
	final RegisterMsgRequest request;
	final IAccountCallback callback;
	final String username;
	final String appid;
}
