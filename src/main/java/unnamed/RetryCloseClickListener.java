/*
 * Dialog button handler that records an event chosen by charge type and then restarts pay-result
 * polling. It refills the remaining attempts to the maximum and posts message 2 to the query
 * handler. Unlike the close handlers, it leaves the progress dialog and the activity open.
 */
package unnamed;

import android.view.View;

import com.fentenix.pay.report.EventReporter;
import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayResultQuery;
import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener;

final class RetryCloseClickListener extends DialogButtonListener {
	final PayResultQueryTask owner;

	RetryCloseClickListener(PayResultQueryTask task) {
		super();
		this.owner = task;
	}

	@Override
	public final void onDlgClick(View view) {
		// Type 4 or 5 reports 1512, 2 or 11 reports 1606, and 8 reports 1706; other types report
		// nothing.
		if (owner.chargeType != 4 && owner.chargeType != 5) {
			if (owner.chargeType != 2 && owner.chargeType != 11) {
				if (owner.chargeType == 8) {
					EventReporter.getInstance(PayResultQuery.getActivity(owner.host))
							.report(1706);
				}
			} else {
				EventReporter.getInstance(PayResultQuery.getActivity(owner.host)).report(
						1606);
			}
		} else {
			EventReporter.getInstance(PayResultQuery.getActivity(owner.host)).report(
					1512);
		}

		// The count is reset before message 2 is posted, so the restarted polling starts with the
		// full maximum.
		PayResultQuery.setRemainingTimes(owner.host,
				PayResultQuery.getMaxTimes(owner.host));
		PayResultQuery.getHandler(this.owner.host).sendEmptyMessage(2);
	}
}
