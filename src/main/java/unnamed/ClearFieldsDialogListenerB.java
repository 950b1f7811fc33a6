/*
 * Resets the validity and name fields to empty and makes their tips visible, whichever dialog
 * button was pressed. The logic matches ClearFieldsDialogListener step for step.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.umpay.quickpay.CardPayForm;

/**
 * 警告对话框本身的监听器
 */
public final class ClearFieldsDialogListenerB implements
		DialogInterface.OnClickListener {
	final CardPayForm form;

	public ClearFieldsDialogListenerB(CardPayForm cardPayForm) {
		this.form = cardPayForm;
	}

	public void onClick(DialogInterface dialog, int which) {
		// The two fields are checked separately, so a missing validity field does not stop the
		// name field from being cleared.
		if (CardPayForm.getValidityField(form) != null) {
			CardPayForm.getValidityField(form).setText("");
			CardPayForm.getValidityTip(form).setVisibility(View.VISIBLE);
		}

		if (CardPayForm.getNameField(form) != null) {
			CardPayForm.getNameField(form).setText("");
			CardPayForm.getNameTip(form).setVisibility(View.VISIBLE);
		}
	}
}
