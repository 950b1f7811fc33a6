/*
 * Shows a short toast with the result of a phone-binding attempt started from the account-manager
 * dialog. The code 34950 is taken as success and has the bound number appended; every other code
 * gets the failure toast.
 */
package unnamed;

import android.widget.Toast;

import com.fentenix.openid.AccountMangerDialog;
import com.fentenix.openid.BindMobileCallback;

public final class AccountMangerBindCallback implements BindMobileCallback {
	/**
	 * Supplies the activity that both toasts are shown on.
	 */
	final AccountMangerDialog dialog;

	public AccountMangerBindCallback(final AccountMangerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onCallBack(final int n, final String s) {
		// 34950 is the code BindMobileResultListener sends together with the phone number on
		// success.
		if (n == 34950) {
			Toast.makeText(AccountMangerDialog.getActivity(dialog), "绑定成功！" + s, Toast.LENGTH_SHORT).show();
			return;
		}

		Toast.makeText(AccountMangerDialog.getActivity(dialog), "绑定失败！", Toast.LENGTH_SHORT).show();
	}
}
