/*
 * Item-click handler for the sub-account list. It logs in with the ticket of the account at the
 * clicked position, reporting to the dialog's callback, and dismisses the dialog. The position
 * must be a valid index into dialog.accounts.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.selrovan.usersdk.SubAccountDialog;

public final class SubAccountItemClickListener implements AdapterView.OnItemClickListener{
	final SubAccountDialog dialog;

	public SubAccountItemClickListener(SubAccountDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		dialog.net.sendTicketLoginRequest(dialog.accounts.get(position).ticket, "", dialog.callback);
		dialog.dismiss();
	}
}
