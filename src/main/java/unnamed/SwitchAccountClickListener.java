/*
 * Switches the sub-account dialog from the create view to the account list. It shows the list
 * layout, hides the create layout and sets the title to the switch-account text.
 */
package unnamed;

import android.view.View;

import com.selrovan.usersdk.SubAccountDialog;

public final class SwitchAccountClickListener implements View.OnClickListener{
	final SubAccountDialog dialog;

	public SwitchAccountClickListener(SubAccountDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.subAccountsLayout.setVisibility(View.VISIBLE);
		dialog.createSubAccountsLayout.setVisibility(View.GONE);
		dialog.titleView.setText("切换账号");
	}
}
