/*
 * Back-key handler for the login dialog. If accountApi does not require login, it closes the
 * dialog from getRegisterDialog and reports 2184 with null and 0; if login is required, it only
 * shows the tip from getLoginRequiredTip.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.Toast;

import com.fentenix.openid.IAccountCallback;
import com.fentenix.openid.IpayAccountApi;

public final class LoginDialogKeyListener implements DialogInterface.OnKeyListener {

	public LoginDialogKeyListener(
		IpayAccountApi accountApi, 
		IAccountCallback callback,
			Activity activity) {
		this.accountApi = accountApi;
		this.callback = callback;
		this.activity = activity;
	}

	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!IpayAccountApi.isLoginRequired(this.accountApi)) {
				IpayAccountApi.getRegisterDialog(this.accountApi).dismiss();
				this.callback.onCallBack(2184, null, 0);
			}else {
				Toast.makeText(this.activity, 
					IpayAccountApi.getLoginRequiredTip(this.accountApi), 
					Toast.LENGTH_SHORT).show();
				
			}
		}
		// False leaves the event to the dialog's default handling in both branches.
		return false;
	}
	
	final IpayAccountApi accountApi;
	final IAccountCallback callback;
	final Activity activity;
}
