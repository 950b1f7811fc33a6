/*
 * Closes the update prompt first, then asks the UpdateManager to show its progress dialog on the
 * activity captured when this listener was built.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.fentenix.openid.UpdateManager;

/**
 * 确认更新
 * 
 * 
 */
public final class UpdateConfirmListener implements DialogInterface.OnClickListener {
	final UpdateManager updateManager;
	final Activity activity;

	public UpdateConfirmListener(UpdateManager updateManager, Activity paramActivity) {
		this.updateManager = updateManager;
		this.activity = paramActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		UpdateManager.showProgressDialog(updateManager, activity);
	}
}
