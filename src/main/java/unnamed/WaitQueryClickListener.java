/*
 * Cancel-button listener for the pending-status dialog of ChargeResultTask. It reports an event
 * chosen by charge type and dismisses the task's progress dialog. The click schedules no further
 * query.
 */
package unnamed;

import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.payhandler.CardChargeHandler;
import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener;
import com.fentenix.pay.report.EventReporter;

final class WaitQueryClickListener extends DialogButtonListener {
	final ChargeResultTask task;

	WaitQueryClickListener(ChargeResultTask task) {
		super();
		this.task = task;
	}

	@Override
	public final void onDlgClick(View v) {
		// Types 4 and 5 report 1511, 2 and 11 report 1605, and 8 reports 1705. Any other type
		// reports nothing, but the dialog is still dismissed.
		if(task.chargeType == 4 || task.chargeType == 5){
			EventReporter.getInstance(CardChargeHandler.getActivity(task.chargeManager)).reportEvent(1511);
		}else if( task.chargeType == 2 || task.chargeType == 11){
			EventReporter.getInstance(CardChargeHandler.getActivity(task.chargeManager)).reportEvent(1605);
		}else if(task.chargeType == 8){
			EventReporter.getInstance(CardChargeHandler.getActivity(task.chargeManager)).reportEvent(1705);
		}
		task.dismissPD();
	}
}
