/*
 * On click, opens a new BindSureDialog on the login dialog's activity, passing the user name read
 * from the name field at that moment.
 */
package unnamed;

import android.view.View;

import com.fentenix.openid.BindSureDialog;
import com.fentenix.openid.LoginDialog;

public final class BindSureClickListener2 implements View.OnClickListener {
	final LoginDialog loginDialog;

	public BindSureClickListener2(LoginDialog loginDialog) {
		this.loginDialog = loginDialog;
	}

	@Override
	public final void onClick(View v) {
		String userName = loginDialog.userNameET.getEditableText().toString();
		BindSureDialog bindSureDialog = new BindSureDialog(
				LoginDialog.getActivity(loginDialog), userName);
		bindSureDialog.show();
	}
}
