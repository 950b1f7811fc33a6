/*
 * A TextWatcher whose three callbacks all have empty bodies, so text changes in a field it is
 * attached to trigger nothing here.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.fentenix.openid.LoginDialog;

public final class EmptyTextWatcher implements TextWatcher {
	final LoginDialog loginDialog;

	public EmptyTextWatcher(LoginDialog loginDialog) {
		this.loginDialog = loginDialog;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
