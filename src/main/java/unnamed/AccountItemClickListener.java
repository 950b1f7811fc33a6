package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.fentenix.openid.LoginDialog;

/**
 * A tap on a row of the login dialog's account list switches to that account.
 */
public final class AccountItemClickListener implements AdapterView.OnItemClickListener {
	final LoginDialog loginDialog;

	public AccountItemClickListener(LoginDialog loginDialog) {
		this.loginDialog = loginDialog;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Message msg = new Message();
		Bundle bundle = new Bundle();
		// The dialog's handler must read the row under the same "selIndex" key and what code 1.
		bundle.putInt("selIndex", position);
		msg.setData(bundle);
		msg.what = 1;
		LoginDialog.getHandler(loginDialog).sendMessage(msg);
	}
}
