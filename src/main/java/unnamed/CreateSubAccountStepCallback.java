/*
 * Outcome handler for sub-account creation. On success it logs in with the new ticket through the
 * dialog's login callback and then closes the dialog. The bind-failure case does nothing, so the
 * dialog stays open.
 */
package unnamed;

import com.selrovan.model.ResponseWhole;
import com.selrovan.model.intf.StepInterface;

final class CreateSubAccountStepCallback implements StepInterface.CreateSubAccountStep {
	final CreateSubAccountClickListener owner;

	CreateSubAccountStepCallback(CreateSubAccountClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void doWhenSuccess(ResponseWhole resp) {
		owner.dialog.net.sendTicketLoginRequest(resp.ticket, "", owner.dialog.callback);
		owner.dialog.dismiss();
	}

	@Override
	public void doWhenBindFiled() {
	}

}
