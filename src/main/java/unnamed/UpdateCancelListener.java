/*
 * When the update prompt is refused, calls UpdateManager.exitApp first and then dismisses the
 * dialog, without checking which button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.fentenix.openid.UpdateManager;

/**
 * 退出加载程序
 * 
 * 
 */
public final class UpdateCancelListener implements DialogInterface.OnClickListener {

	final UpdateManager updateManager;

	public UpdateCancelListener(UpdateManager updateManager) {
		this.updateManager = updateManager;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
        UpdateManager.exitApp();
        dialog.dismiss();
	}
}
