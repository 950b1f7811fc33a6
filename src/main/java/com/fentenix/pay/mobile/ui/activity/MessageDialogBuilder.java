/*
 * Wraps a CustomDialog that shows one message with a cancel button. The constructor inflates the
 * layout and binds its views once. setMessage and disableCancel return the builder so calls can be
 * chained before show displays the dialog, e.g. new
 * MessageDialogBuilder(activity).setMessage(text).disableCancel().show().
 */
package com.fentenix.pay.mobile.ui.activity;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentenix.pay.mobile.iapppaysecservice.ui.CustomDialog;
import com.fentenix.pay.mobile.ui.util.ResourceUtil;

import unnamed.MessageDialogCancelListener;

/**
 * Builds and shows a dialog with a message.
 */
public final class MessageDialogBuilder {

	private CustomDialog dialog;
	private TextView titleText;
	private TextView messageText;
	private LinearLayout cancelButton;

	/**
	 * 构造器
	 * 
	 * @param activity
	 */
	public MessageDialogBuilder(Activity activity) {
		Activity context = activity;
		dialog = new CustomDialog(activity);// 显示对话框
		// Views are looked up only after setContentView, because findViewById searches the
		// dialog's current content.
		dialog.setContentView(ResourceUtil.getLayoutId(context, "ipay_ui_dialog_show_msg"));
		titleText = (TextView) this.dialog.findViewById(ResourceUtil.getId(context, "t_title"));
		messageText = (TextView) this.dialog.findViewById(ResourceUtil.getId(context, "dlg_tv"));
		cancelButton = (LinearLayout) this.dialog.findViewById(ResourceUtil.getId(context, "dlg_cancel"));
		// The listener is given this builder and the dialog it acts on.
		this.cancelButton.setOnClickListener(new MessageDialogCancelListener(this,
				this.dialog));
	}


	/**
	 * Sets the detailed message for this alert dialog.
	 * 
	 * @param message
	 * @return
	 */
	public final MessageDialogBuilder setMessage(String message) {
		this.messageText.setText(message);
		return this;
	}

	/**
	 * Shows the dialog.
	 */
	public final void show() {
		this.dialog.show();
	}
	
	public final MessageDialogBuilder disableCancel() {
		// With setCancelable(false), the back key no longer closes the dialog.
		this.dialog.setCancelable(false);
		return this;
	}
}
