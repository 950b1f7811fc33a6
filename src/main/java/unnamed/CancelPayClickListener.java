/*
 * Dialog button handler for the pay-result query that records one event chosen by the owning
 * task's charge type. It then dismisses the task's progress dialog and finishes the pay activity
 * with result 8888.
 */
package unnamed;

import android.view.View;

import com.fentenix.pay.report.EventReporter;
import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayResultQuery;
import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener;

final class CancelPayClickListener extends DialogButtonListener {
	final PayResultQueryTask owner;

	CancelPayClickListener(PayResultQueryTask task) {
		super();
		this.owner = task;
	}

	@Override
	public final void onDlgClick(View view) {
		// Charge type 4 or 5 reports 1511, 2 or 11 reports 1605, and 8 reports 1705; any other
		// type reports nothing but still closes below.
		if (owner.chargeType != 4 && owner.chargeType != 5) {
			if (owner.chargeType != 2 && owner.chargeType != 11) {
				if (owner.chargeType == 8) {
					EventReporter.getInstance(PayResultQuery.getActivity(owner.host))
							.report(1705);
				}
			} else {
				EventReporter.getInstance(PayResultQuery.getActivity(owner.host)).report(
						1605);
			}
		} else {
			EventReporter.getInstance(PayResultQuery.getActivity(owner.host)).report(
					1511);
		}

		// Runs for every charge type, whether or not an event was reported.
		this.owner.dismissPD();
		PayResultQuery.getPayActivity(this.owner.host).finished(8888);
	}
}
