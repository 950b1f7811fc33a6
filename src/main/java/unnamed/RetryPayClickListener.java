/*
 * Retry-pay button handler for the pay-result query that records an event chosen by charge type.
 * It then restarts polling by resetting the remaining attempts to the maximum and sending message
 * 2 to the query handler. The progress dialog stays open.
 */
package unnamed;

import android.view.View;

import com.fentenix.pay.report.EventReporter;
import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayResultQuery;
import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener;

final class RetryPayClickListener extends DialogButtonListener {
	final PayResultQueryTask owner;

	RetryPayClickListener(PayResultQueryTask task) {
		super();
		this.owner = task;
	}

	@Override
	public final void onDlgClick(View view) {
		// Type 4 or 5 gives 1510, 2 or 11 gives 1604, and 8 gives 1704; any other type gives no
		// event.
		if (this.owner.chargeType != 4 && this.owner.chargeType != 5) {
			if (this.owner.chargeType != 2 && this.owner.chargeType != 11) {
				if (this.owner.chargeType == 8) {
					EventReporter
							.getInstance(PayResultQuery.getActivity(this.owner.host))
							.report(1704);
				}
			} else {
				EventReporter.getInstance(PayResultQuery.getActivity(this.owner.host))
						.report(1604);
			}
		} else {
			EventReporter.getInstance(PayResultQuery.getActivity(this.owner.host)).report(
					1510);
		}

		// The refill comes before the message, so polling restarts with the whole attempt budget,
		// for example max 5 gives 5 tries again.
		PayResultQuery.setRemainingTimes(this.owner.host,
				PayResultQuery.getMaxTimes(this.owner.host));
		PayResultQuery.getHandler(this.owner.host).sendEmptyMessage(2);
	}
}
