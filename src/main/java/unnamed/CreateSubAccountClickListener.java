/*
 * Create-button handler for the sub-account dialog. It sends the typed nickname together with the
 * last account's ticket to create a sub-account, and leaves the outcome to
 * CreateSubAccountStepCallback.
 */
package unnamed;

import android.view.View;

import com.selrovan.usersdk.SubAccountDialog;

public final class CreateSubAccountClickListener implements View.OnClickListener{
	final SubAccountDialog dialog;

	public CreateSubAccountClickListener(SubAccountDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.net.createSubAcccount(dialog.lastAccount.ticket, dialog.nicknameEdit.getText().toString(), new CreateSubAccountStepCallback(this));
	}	
	
}
