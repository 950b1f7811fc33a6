/*
 * Dialog button handler that records the chosen value with an event picked by charge type and
 * restarts the pay-result query when mode is 2. It then stores the owner's order number in the
 * static PayResultQuery.payResultMessage.
 */
package unnamed;

import android.view.View;

import com.fentenix.pay.report.EventReporter;
import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayResultQuery;
import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener;

final class ValueSelectClickListener extends DialogButtonListener {
	final PayResultQueryTask owner;
	final int value;
	final int mode;

	ValueSelectClickListener(PayResultQueryTask task, int value, int mode) {
		super();
		this.owner = task;
		this.value = value;
		this.mode = mode;
	}

	@Override
	public final void onDlgClick(View view) {
		// Type 4 or 5 reports 1514, 2 or 11 reports 1608, and 8 reports 1708, each with the value
		// as text; value 3 is sent as "3". Other types report nothing.
		if (owner.chargeType != 4 && owner.chargeType != 5) {
			if (owner.chargeType != 2 && owner.chargeType != 11) {
				if (this.owner.chargeType == 8) {
					EventReporter.getInstance(PayResultQuery.getActivity(this.owner.host))
							.reportWithValue(1708, new StringBuilder().append(this.value)
									.toString());
				}
			} else {
				EventReporter.getInstance(PayResultQuery.getActivity(this.owner.host))
						.reportWithValue(1608, new StringBuilder().append(this.value)
								.toString());
			}
		} else {
			EventReporter.getInstance(PayResultQuery.getActivity(this.owner.host)).reportWithValue(
					1514, new StringBuilder().append(this.value).toString());
		}

		// Any mode other than 2 skips the restart.
		if (this.mode == 2) {
			PayResultQuery.restartQuery(this.owner.host);
		}

		// Set in every mode, after any restart call.
		PayResultQuery.payResultMessage = this.owner.orderNo;
	}
}
