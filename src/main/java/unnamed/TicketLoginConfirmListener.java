/*
 * Confirm handler for the ticket login dialog. When the dialog has a call entity, it clears the
 * continue tag and requests the sub-accounts for the entity's account ticket, with
 * SubAccountsCallback taking the list. It then dismisses the dialog. Without an entity the click
 * does nothing and the dialog stays open.
 */
package unnamed;

import android.view.View;

import com.selrovan.usersdk.TicketLoginDialog;
import com.selrovan.util.GlobalUtil;
import com.selrovan.util.Net;

public final class TicketLoginConfirmListener implements View.OnClickListener{
	final TicketLoginDialog dialog;

	public TicketLoginConfirmListener(TicketLoginDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if(TicketLoginDialog.getCallEntity(dialog)!=null){
			GlobalUtil.setTicketLoginContinueTag(false);
			Net.getInstance(TicketLoginDialog.getActivity(dialog), TicketLoginDialog.getCallEntity(dialog)).sendGetSubAccounts(TicketLoginDialog.getCallEntity(dialog).accTicket, new SubAccountsCallback(this));
			dialog.dismiss();
		}
	}	
}
