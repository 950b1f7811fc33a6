/*
 * Stores a search result on the bind-sure dialog and then shows a password-search dialog. Code
 * 34950 stores the returned string, and any other code stores an empty string. A new
 * SearchPwdDialog is then created from the dialog's activity, the phone number and that result,
 * and shown.
 */
package unnamed;

import com.fentenix.openid.BindMobileCallback;
import com.fentenix.openid.BindSureDialog;
import com.fentenix.openid.SearchPwdDialog;

public final class BindSureCallback implements BindMobileCallback {
	final BindSureDialog dialog;
	final String phoneNumber;

	public BindSureCallback(final BindSureDialog dialog, final String phoneNumber) {
		this.dialog = dialog;
		this.phoneNumber = phoneNumber;
	}

	@Override
	public final void onCallBack(final int n, final String searchResult) {
		if (n == 34950) {
			dialog.searchResult = searchResult;
		} else {
			dialog.searchResult = "";
		}
		// The dialog's searchResult field is read after it has been assigned, so the new dialog
		// sees the value just set.
		BindSureDialog.setSearchPwdDialog(dialog, new SearchPwdDialog(dialog.activity, phoneNumber, dialog.searchResult));
		BindSureDialog.getSearchPwdDialog(dialog).show();
	}
}
