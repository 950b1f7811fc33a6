/*
 * Builds a single-button notice dialog from the same ipay_ui_dialog layout as
 * ConfirmDialogBuilder, but never looks up or shows the cancel button, so that button's visibility
 * is whatever the layout sets. Setters chain, and show() ends the chain.
 */
package com.fentenix.pay.mobile.iapppaysecservice.ui;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import com.fentenix.pay.mobile.ui.util.ResourceUtil;

import unnamed.ViewDialogListenerB;

public final class OneButtonDialogBuilder {
	private CustomDialog dialog;
	private TextView titleView;
	private TextView messageView;
	private Button okButton;


	public OneButtonDialogBuilder(Activity activity) {
		dialog = new CustomDialog(activity);
		dialog.setContentView(ResourceUtil.getLayout(activity, "ipay_ui_dialog"));
		titleView = (TextView) dialog.findViewById(ResourceUtil.getId(activity, "t_title"));
		messageView = (TextView) dialog.findViewById(ResourceUtil.getId(activity, "dlg_tv"));
		okButton = (Button) dialog.findViewById(ResourceUtil.getId(activity, "dlg_sure"));
		titleView.setText("提示");
		// The OK button starts with this default listener; setOkListener or setOkButton replace it
		// with one that first receives the dialog through setDialog.
		okButton.setOnClickListener(new ViewDialogListenerB(this, dialog));
	}

	public final OneButtonDialogBuilder setOkListener(DialogButtonListener listener) {
		listener.setDialog(dialog);
		okButton.setOnClickListener(listener);
		return this;
	}

	public final OneButtonDialogBuilder setMessage(String message) {
		messageView.setText(message);
		return this;
	}

	public final OneButtonDialogBuilder setOkButton(String message, DialogButtonListener listener) {
		listener.setDialog(dialog);
		okButton.setText(message);
		okButton.setOnClickListener(listener);
		return this;
	}

	public final void show() {
		dialog.show();
	}
	
	public final OneButtonDialogBuilder disableCancel() {
		// Once not cancelable, the back key and outside touches no longer dismiss the dialog.
		dialog.setCancelable(false);
		return this;
	}
}
