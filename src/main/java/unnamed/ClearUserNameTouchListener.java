/*
 * On every touch event, not only a completed tap, empties the user name and clears isAutoLogin.
 * Returning false lets the view go on handling the touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.fentenix.openid.LoginDialog;

/**
 * 清楚用户名
 * 
 * 
 */
public final class ClearUserNameTouchListener implements View.OnTouchListener {
	final LoginDialog loginDialog;

	public ClearUserNameTouchListener(LoginDialog loginDialog) {
		this.loginDialog = loginDialog;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		loginDialog.userNameET.setText("");
		loginDialog.isAutoLogin = false;
		return false;
	}
}
