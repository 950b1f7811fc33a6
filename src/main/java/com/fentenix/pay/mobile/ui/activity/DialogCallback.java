/*
 * Task callback that shows a blocking loading dialog as soon as it is constructed and hides it
 * when onPostExeute receives the task's response or when dismissPD is called. It keeps the
 * activity the dialog belongs to.
 */
package com.fentenix.pay.mobile.ui.activity;

import android.app.Activity;

import com.fentenix.pay.mobile.protocol.response.BaseResponse;
import com.fentenix.pay.mobile.iapppaysecservice.task.TaskCallback;

/**
 * 用来显示loading的callback。
 */

public class DialogCallback implements TaskCallback {
	private Activity activity;
	private AnimatedLoadingDialog progressDialog; // 加载等待动画对话框
	public String wrongText;
	
	public DialogCallback(Activity act) {
		super();
		if(act != null) {
			this.activity = act;
			progressDialog = new AnimatedLoadingDialog(this.activity);
			progressDialog.setCancelable(false);
			if(!this.activity.isFinishing()) {
				progressDialog.show();
			}
		}
	}
	
	@Override
	public void onPreExecute() {
	}

	@Override
	public void onPostExeute(BaseResponse response) {
        progressDialog.dismiss();
	}
	public void dismissPD(){
		progressDialog.dismiss();
	}
}
