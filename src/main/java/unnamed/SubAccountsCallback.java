/*
 * Receives the sub-account list requested by TicketLoginConfirmListener and hands it, with that
 * listener's dialog, to TicketLoginDialog.showSubAccounts.
 */
package unnamed;

import com.selrovan.model.intf.StepInterface;
import com.selrovan.usersdk.Account;
import com.selrovan.usersdk.TicketLoginDialog;

import java.util.List;

final class SubAccountsCallback implements StepInterface.GetSubAccsStep {
	final TicketLoginConfirmListener owner;

	SubAccountsCallback(TicketLoginConfirmListener owner) {
		this.owner = owner;
	}

	@Override
	public void doWhenSuccess(List<Account> accounts) {
		TicketLoginDialog.showSubAccounts(owner.dialog, accounts);
	}
}
