/*
 * Account listener that shows a non-cancelable loading dialog with the given message on
 * construction and closes it in onPostExeute or dismissPD.
 */
package com.fentenix.openid.http.event;

import android.app.Activity;

import com.fentenix.openid.http.protocol.resp.OpenIdBaseResponse;
import com.fentenix.pay.mobile.ui.activity.MessageLoadingDialog;

public abstract class ProgressActListener implements iActListener{
	public String wrongText;
	private Activity activity;
	private MessageLoadingDialog progressDialog;

	public ProgressActListener(Activity activity, final String mes) {
		// A null activity skips the dialog and leaves progressDialog null for both dismiss calls
		// below.
		if (activity != null) {
			this.activity = activity;
			progressDialog = new MessageLoadingDialog(this.activity);
			progressDialog.setCancelable(false);
			progressDialog.setMessage(mes);
			progressDialog.show();
		}
	}

	@Override
	public void onPreExecute() {
	}

	@Override
	public void onPostExeute(OpenIdBaseResponse response) {
		progressDialog.dismiss();
	}

	@Override
	public void dismissPD() {
		progressDialog.dismiss();
	}

}
