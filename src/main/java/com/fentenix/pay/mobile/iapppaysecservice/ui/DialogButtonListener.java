/*
 * Base click handler for dialog buttons: a click first dismisses the stored CustomDialog, then
 * calls the subclass's onDlgClick, so the dialog must be set beforehand or dismiss throws.
 */
package com.fentenix.pay.mobile.iapppaysecservice.ui;

import android.view.View;

public abstract class DialogButtonListener implements View.OnClickListener {
	private CustomDialog dialog;

	public DialogButtonListener() {
	}

	public DialogButtonListener(CustomDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		onDlgClick(v);
	}

	public abstract void onDlgClick(View v);

	public void setDialog(CustomDialog dialog) {
		this.dialog = dialog;
	}
}
