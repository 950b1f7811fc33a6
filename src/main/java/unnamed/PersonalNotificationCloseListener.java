/*
 * Close handler for the personal notification dialog. It removes the dialog view from its window
 * manager only when both are non-null. It then saves the inverse of the no-more checkbox as the
 * show-again flag.
 */
package unnamed;

import android.view.View;

import com.selrovan.usersdk.PersonalNotificationDialog;
import com.selrovan.util.PrefUtil;

public final class PersonalNotificationCloseListener implements View.OnClickListener{
	final PersonalNotificationDialog dialog;

	public PersonalNotificationCloseListener(PersonalNotificationDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.windowManager != null && dialog.dialogView != null) {
			dialog.windowManager.removeView(dialog.dialogView);
		}
		PrefUtil.putBool("key_if_show_private_person_notification_dialog", !dialog.noMoreCheckBox.isChecked());
		
	}
}
