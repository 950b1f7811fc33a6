/*
 * Click listener for the personal notification dialog whose handler returns at once. Attaching it
 * makes a view clickable while giving the click no effect.
 */
package unnamed;

import android.view.View;

import com.selrovan.usersdk.PersonalNotificationDialog;

public final class PersonalNotificationEmptyListener implements View.OnClickListener{
	final PersonalNotificationDialog dialog;

	public PersonalNotificationEmptyListener(PersonalNotificationDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		return;
	}
}
