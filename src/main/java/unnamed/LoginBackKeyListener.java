/*
 * Handles the back key on the login dialog. When no login is running, it shows a cancellation
 * toast, closes the login dialog and reports 2184 to the account callback. While a login is
 * running it only shows the current progress message and keeps the dialog open.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.Toast;

import com.fentenix.openid.IAccountCallback;
import com.fentenix.openid.IpayAccountApi;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;

public final class LoginBackKeyListener implements android.content.DialogInterface.OnKeyListener {
	final IpayAccountApi api;
	final Activity activity;
	final IAccountCallback callback;

	public LoginBackKeyListener(final IpayAccountApi api, final Activity activity, final IAccountCallback callback) {
		this.api = api;
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public final boolean onKey(final DialogInterface dialogInterface, final int n, final KeyEvent keyEvent) {
		// 4 is the Android back key code; other keys fall through untouched.
		if (n == 4) {
			if (!IpayAccountApi.isLoginInProgress(api)) {
				final Activity activity = this.activity;
				// ResourceHelper is initialised with the activity before the string lookup that
				// follows.
				ResourceHelper.init(this.activity);
				Toast.makeText(activity, ResourceHelper.getString("pay_account_cancel_login", new Object[0]), Toast.LENGTH_SHORT).show();
				api.loginDialog.dismiss();
				// Cancellation passes null and 0 for the other callback arguments.
				callback.onCallBack(2184, null, 0);
			} else {
				Toast.makeText(this.activity, IpayAccountApi.getProgressMessage(api), Toast.LENGTH_SHORT).show();
			}
		}
		// Returns false in every branch, so the key event is never consumed here and the dialog's
		// own handling still runs.
		return false;
	}
}
