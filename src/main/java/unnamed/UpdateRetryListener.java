/*
 * Retrying repeats the confirm step: the dialog is closed, then showProgressDialog is called again
 * with the stored activity.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.fentenix.openid.UpdateManager;

/**
 * 点击重试事件
 * 
 * 
 */
public final class UpdateRetryListener implements DialogInterface.OnClickListener {
	final UpdateManager updateManager;
	final Activity activity;

	public UpdateRetryListener(UpdateManager updateManager, Activity activity) {
		this.updateManager = updateManager;
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		UpdateManager.showProgressDialog(updateManager, activity);
	}
}
