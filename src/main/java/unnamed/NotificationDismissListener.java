/*
 * Close-button handler for the normal notification dialog. It saves the show-again flag as the
 * inverse of the checkbox, so a checked box stops later showings, and then dismisses the dialog.
 */
package unnamed;

import android.view.View;

import com.selrovan.usersdk.NormalNotificationDialog;
import com.selrovan.util.PrefUtil;

public final class NotificationDismissListener implements View.OnClickListener{
	final NormalNotificationDialog dialog;

	public NotificationDismissListener(NormalNotificationDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		// remember check box is checked
		PrefUtil.putBool("key_if_show_cp_notification_dialog", !dialog.noMoreCheckBox.isChecked());
		dialog.dismiss();
	}
}
