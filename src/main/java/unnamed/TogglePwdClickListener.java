/*
 * Switches the registration password between hidden and visible, keeping isShowPwd, the field's
 * input type and the checkbox image in step. Each click flips the flag, changes the input type,
 * swaps the drawable and puts the cursor back at the end of the text.
 */
package unnamed;

import android.text.InputType;
import android.view.View;

import com.fentenix.openid.RegisterDialog;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;

public final class TogglePwdClickListener implements View.OnClickListener {
	final RegisterDialog registerDialog;

	public TogglePwdClickListener(RegisterDialog registerDialog) {
		this.registerDialog = registerDialog;
	}

	@Override
	public final void onClick(View v) {
		if (registerDialog.isShowPwd) {
			registerDialog.userPwdET
					.setInputType(InputType.TYPE_CLASS_TEXT
							| InputType.TYPE_TEXT_VARIATION_PASSWORD);
			// After each input-type change the cursor is set after the last character; an
			// 8-character password gets selection 8.
			registerDialog.userPwdET.setSelection(registerDialog.userPwdET
					.getEditableText().length());
			registerDialog.isShowPwd = false;
			registerDialog.showPwdCheckBox
					.setBackgroundDrawable(ResourceHelper
							.getInstance(registerDialog.activity).getDrawable(
									"pay_checkbox_unchecked"));
		} else {
			// The visible branch sets only the visible-password variation, without
			// TYPE_CLASS_TEXT. The hidden branch sets both flags.
			registerDialog.userPwdET
					.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			registerDialog.userPwdET.setSelection(registerDialog.userPwdET
					.getEditableText().length());
			registerDialog.isShowPwd = true;
			registerDialog.showPwdCheckBox
					.setBackgroundDrawable(ResourceHelper
							.getInstance(registerDialog.activity).getDrawable(
									"pay_checkbox_checked"));
		}
	}
}
