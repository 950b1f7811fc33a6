/*
 * Closes the prompt and calls exitApp only when getMustUpdate returns 1. In every case it then
 * marks the update as cancelled through setCancelled.
 */
package unnamed;

import android.content.DialogInterface;

import com.fentenix.openid.UpdateManager;

/**
 * 退出加载程序
 * 
 * 
 */
public final class UpdateExitListener implements DialogInterface.OnClickListener {

	final UpdateManager updateManager;

	public UpdateExitListener(UpdateManager updateManager) {
		this.updateManager = updateManager;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (UpdateManager.getMustUpdate(updateManager) == 1) {
			UpdateManager.exitApp();
		}

		UpdateManager.setCancelled(updateManager);
	}
}
