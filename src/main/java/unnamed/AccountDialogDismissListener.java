/*
 * Click listener that dismisses the account manager dialog it was built with whenever its view is
 * clicked.
 */
package unnamed;

import android.view.View;

import com.fentenix.openid.AccountMangerDialog;

public final class AccountDialogDismissListener implements android.view.View.OnClickListener {
	final AccountMangerDialog dialog;

	public AccountDialogDismissListener(final AccountMangerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View view) {
		dialog.dismiss();
	}
}
