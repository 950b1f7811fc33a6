/*
 * Closes the clicked dialog whatever value "which" holds, and does nothing more.
 */
package unnamed;

import android.content.DialogInterface;

import com.fentenix.openid.UpdateManager;

/**
 * 点击关闭事件
 * 
 * 
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {

	final UpdateManager updateManager;
	public DismissClickListener(UpdateManager updateManager) {
		this.updateManager = updateManager;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
