/*
 * Shows the saved-account popup. On every click, initPowpuWindow is called before showPopuWindow
 * with the stored activity, so setup always runs before the popup appears.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.fentenix.openid.LoginDialog;

public final class ShowUserListClickListener implements View.OnClickListener {
	final LoginDialog loginDialog;
	final Activity activity;

	public ShowUserListClickListener(LoginDialog loginDialog, Activity activity) {
		this.loginDialog = loginDialog;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		loginDialog.initPowpuWindow(activity);
		loginDialog.showPopuWindow(activity);
	}
}
