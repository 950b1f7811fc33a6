/*
 * OK-button listener for the dialog ChargeResultTask shows when a charge query exceeds its time
 * limit. Clicking only reports event 1509; it does not touch polling or the progress dialog.
 */
package unnamed;

import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.payhandler.CardChargeHandler;
import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener;
import com.fentenix.pay.report.EventReporter;

final class ChargeTimeoutClickListener extends DialogButtonListener {
	final ChargeResultTask task;

	ChargeTimeoutClickListener(ChargeResultTask task) {
		super();
		this.task = task;
	}

	@Override
	public final void onDlgClick(View v) {
		EventReporter.getInstance(CardChargeHandler.getActivity(task.chargeManager)).reportEvent(1509);
	}
}
