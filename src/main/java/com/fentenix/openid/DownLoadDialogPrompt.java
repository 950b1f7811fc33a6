package com.fentenix.openid;

import android.widget.Button;

import com.fentenix.pay.mobile.iapppaysecservice.ui.CustomDialog;

/**
 * Thin wrapper exposing show, dismiss and the underlying CustomDialog.
 */
public class DownLoadDialogPrompt {
	private CustomDialog dialog;
	
	public Button downLoadBtn;
	public Button cancelBtn;

	public void dismiss() {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public CustomDialog getDialog() {
		return dialog;
	}

	public void show() {
		dialog.show();
	}
}
