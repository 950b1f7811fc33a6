/*
 * Handles the cancel button of the dialog that ChargeResultTask shows when network-error retries
 * run out. It reports an event chosen by the task's charge type, then dismisses the task's
 * progress dialog without scheduling another query.
 */
package unnamed;

import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.payhandler.CardChargeHandler;
import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener;
import com.fentenix.pay.report.EventReporter;

final class CancelClickListener extends DialogButtonListener {
	final ChargeResultTask task;

	CancelClickListener(ChargeResultTask task) {
		super();
		this.task = task;
	}

	@Override
	public final void onDlgClick(View v) {
		// Types 4 and 5, types 2 and 11, and type 8 each map to their own event code; any other
		// type reports nothing but still dismisses the dialog.
		if(task.chargeType == 4 || task.chargeType == 5){
			EventReporter.getInstance(CardChargeHandler.getActivity(task.chargeManager)).reportEvent(1513);
		}else if( task.chargeType == 2 || task.chargeType == 11){
			EventReporter.getInstance(CardChargeHandler.getActivity(task.chargeManager)).reportEvent(1607);
		}else if(task.chargeType == 8){
			EventReporter.getInstance(CardChargeHandler.getActivity(task.chargeManager)).reportEvent(1707);
		}
		task.dismissPD();
	}
}
