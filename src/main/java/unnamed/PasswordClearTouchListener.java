/*
 * Any touch clears the login dialog's password field and unsets isAutoLogin, so the next login
 * click takes the password path.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.fentenix.openid.LoginDialog;

public final class PasswordClearTouchListener implements View.OnTouchListener{

	public PasswordClearTouchListener(LoginDialog dialog) {
		this.dialog = dialog;
	}

	public final boolean onTouch(View view, MotionEvent event) {
		this.dialog.userPwdET.setText("");
		this.dialog.isAutoLogin = false;
		return false;
	}
	
	final LoginDialog dialog;

}
