/*
 * Click handler for the personal notification dialog. When the dialog's extra text is non-empty,
 * it opens that text in a web view through AccountManager. A null or empty value makes the click
 * do nothing, and the dialog is never dismissed here.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.selrovan.usersdk.AccountManager;
import com.selrovan.usersdk.PersonalNotificationDialog;

public final class AccountLoginClickListener implements View.OnClickListener{
	final PersonalNotificationDialog dialog;

	public AccountLoginClickListener(PersonalNotificationDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (!TextUtils.isEmpty(dialog.extraText)) {
			AccountManager.openWebView(dialog.activity, dialog.extraText);
		}
		return;
	}
}
