/*
 * Builds a two-button confirmation dialog on a CustomDialog from the shared ipay_ui_dialog layout,
 * with chainable setters for title, message, button text and button listeners, ended by show().
 * Each listener setter hands the dialog to the DialogButtonListener before attaching it, so a
 * click dismisses this dialog and then runs the listener's own action. All setters must come
 * before show(), which returns nothing and so ends the chain.
 */
package com.fentenix.pay.mobile.iapppaysecservice.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fentenix.pay.mobile.ui.util.ResourceUtil;

import unnamed.ViewDialogListenerA;

public final class ConfirmDialogBuilder {
	private CustomDialog dialog;
	private TextView titleView;
	private TextView messageView;
	private Button okButton;
	private Button cancelButton;

	public ConfirmDialogBuilder(Activity activity) {
		dialog = new CustomDialog(activity);
		dialog.setContentView(ResourceUtil.getLayout(activity, "ipay_ui_dialog"));
		titleView = (TextView) dialog.findViewById(ResourceUtil.getId(activity, "t_title"));
		messageView = (TextView) dialog.findViewById(ResourceUtil.getId(activity, "dlg_tv"));
		okButton = (Button) dialog.findViewById(ResourceUtil.getId(activity, "dlg_sure"));
		cancelButton = (Button) dialog.findViewById(ResourceUtil.getId(activity, "dlg_cancel"));
		// The cancel button is made visible here; OneButtonDialogBuilder uses the same layout
		// without this call.
		cancelButton.setVisibility(View.VISIBLE);
		titleView.setText("提示");
		// This default cancel listener stays until setCancelListener or setCancelButton replaces
		// it; the OK button gets no listener in the constructor.
		cancelButton.setOnClickListener(new ViewDialogListenerA(this, dialog));
	}

	public final ConfirmDialogBuilder disableCancel() {
		dialog.setCancelable(false);
		return this;
	}

	public final ConfirmDialogBuilder setOkListener(DialogButtonListener listener) {
		// setDialog must run first, because DialogButtonListener.onClick dismisses its stored
		// dialog and a listener built without one would fail on click.
		listener.setDialog(dialog);
		okButton.setOnClickListener(listener);
		return this;
	}

	public final ConfirmDialogBuilder setTitle(String message) {
		titleView.setText(message);
		return this;
	}

	public final ConfirmDialogBuilder setOkButton(String message, DialogButtonListener listener) {
		listener.setDialog(dialog);
		okButton.setText(message);
		okButton.setOnClickListener(listener);
		return this;
	}
	
	public final ConfirmDialogBuilder setCancelListener(DialogButtonListener listener) {
		listener.setDialog(dialog);
		cancelButton.setOnClickListener(listener);
		return this;
	}

	public final ConfirmDialogBuilder setMessage(String message) {
		messageView.setText(message);
		return this;
	}

	public final ConfirmDialogBuilder setCancelButton(String message, DialogButtonListener listener) {
		listener.setDialog(dialog);
		cancelButton.setText(message);
		cancelButton.setOnClickListener(listener);
		return this;
	}

	public final void show() {
		dialog.show();
	}
}
