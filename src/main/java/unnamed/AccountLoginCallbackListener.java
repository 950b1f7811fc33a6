/*
 * Turns the user SDK's login outcomes into IAccountCallback codes. On success it reports 34950
 * with the account's user name and id. Both error paths report 2184 with a null name and id 0.
 * Every path then finishes the activity that hosted the login, after the callback has run.
 */
package unnamed;

import android.app.Activity;

import com.selrovan.model.ErrorMsg;
import com.selrovan.model.LoginErrorMsg;
import com.selrovan.usersdk.Account;
import com.selrovan.usersdk.CallBackListener;
import com.fentenix.openid.IAccountCallback;
import com.fentenix.openid.IpayAccountApi;

public final class AccountLoginCallbackListener extends CallBackListener {
	final IpayAccountApi api;
	final IAccountCallback callback;

	public AccountLoginCallbackListener(final IpayAccountApi api, final IAccountCallback callback) {
		this.api = api;
		this.callback = callback;
	}

	@Override
	public final void onError(final Activity activity, final ErrorMsg errorMsg) {
		callback.onCallBack(2184, null, 0);
		activity.finish();
	}

	@Override
	public final void onLoginError(final Activity activity, final LoginErrorMsg loginErrorMsg) {
		callback.onCallBack(2184, null, 0);
		activity.finish();
	}

	@Override
	public final void onLoginSuccess(final Activity activity, final Account account) {
		// 34950 is the same value that AccountLoginCallback and BindSureCallback test for success.
		callback.onCallBack(34950, account.userName, account.userId);
		activity.finish();
	}
}
