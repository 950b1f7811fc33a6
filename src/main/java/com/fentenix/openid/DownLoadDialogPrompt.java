/*
 * Builds a dialog in code that holds a download button and a cancel button in one LinearLayout.
 * Callers attach their own listeners to the public buttons, then use show, dismiss or getDialog.
 */
package com.fentenix.openid;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fentenix.pay.mobile.iapppaysecservice.ui.CustomDialog;

/**
 * A dialog with a download and a cancel button, exposing show, dismiss and the underlying CustomDialog.
 */
public class DownLoadDialogPrompt {
	private CustomDialog dialog;
	
	public Button downLoadBtn;
	public Button cancelBtn;

	public DownLoadDialogPrompt(Activity activity) {
		dialog = new CustomDialog(activity);
		LinearLayout layout = new LinearLayout(activity);
		downLoadBtn = new Button(activity);
		downLoadBtn.setText("下载");
		cancelBtn = new Button(activity);
		cancelBtn.setText("取消");
		layout.addView(downLoadBtn);
		layout.addView(cancelBtn);
		dialog.setView(layout);
	}

	/**
	 * Dismisses only while the dialog is showing, so a second call does nothing.
	 */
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
