/*
 * Close-button handler for the pay-result query that records an event chosen by charge type. It
 * then dismisses the progress dialog and finishes the pay activity with result 8888, as the cancel
 * handler does.
 */
package unnamed;

import android.view.View;

import com.fentenix.pay.report.EventReporter;
import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayResultQuery;
import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener;

final class ConfirmCloseClickListener extends DialogButtonListener {
	final PayResultQueryTask owner;

	ConfirmCloseClickListener(PayResultQueryTask task) {
		super();
		this.owner = task;
	}

	@Override
	public final void onDlgClick(View view) {
		// Types 4 and 5 map to 1513, types 2 and 11 to 1607, and type 8 to 1707; other types skip
		// reporting.
		if (owner.chargeType != 4 && owner.chargeType != 5) {
			if (owner.chargeType != 2 && owner.chargeType != 11) {
				if (owner.chargeType == 8) {
					EventReporter.getInstance(PayResultQuery.getActivity(owner.host))
							.report(1707);
				}
			} else {
				EventReporter.getInstance(PayResultQuery.getActivity(owner.host)).report(
						1607);
			}
		} else {
			EventReporter.getInstance(PayResultQuery.getActivity(owner.host)).report(
					1513);
		}

		// Reached for every charge type, reported or not.
		this.owner.dismissPD();
		PayResultQuery.getPayActivity(this.owner.host).finished(8888);
	}
}
