/*
 * Ties a loading dialog to the life of one task: the constructor creates a non-cancelable dialog
 * on the given activity and shows it, and onPostExeute or dismissPD hides it once the task is
 * done.
 */
package com.fentenix.pay.mobile.ui.activity;

import android.app.Activity;

import com.fentenix.pay.mobile.protocol.response.BaseResponse;
import com.fentenix.pay.mobile.iapppaysecservice.task.TaskCallback;

/**
 * 公共类, 具有Showing loading progress dialog 功能
 */

public abstract class AbstractProgressCallback implements TaskCallback {

    private AnimatedLoadingDialog progressDialog;

    public AbstractProgressCallback(Activity activity) {
        if(activity != null) {
            progressDialog = new AnimatedLoadingDialog(activity);
            // Non-cancelable, so the back key cannot close the dialog while the task runs.
            progressDialog.setCancelable(false);
            if(!activity.isFinishing()) {
                progressDialog.show();
            }
        }
    }
    public void onPreExecute() {
    }

    public void onPostExeute(BaseResponse response) {
        progressDialog.dismiss();
    }
    public void dismissPD(){
        progressDialog.dismiss();
    }
}
