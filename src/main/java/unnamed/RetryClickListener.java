/*
 * OK-button listener for the dialog ChargeResultTask shows when network-error retries run out. It
 * reports an event chosen by charge type, refills the handler's remaining-times counter to its
 * maximum, and posts message 1 with no delay, so querying resumes with a full retry budget.
 */
package unnamed;

import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.payhandler.CardChargeHandler;
import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener;
import com.fentenix.pay.report.EventReporter;

final class RetryClickListener extends DialogButtonListener {
	final ChargeResultTask task;

	RetryClickListener(ChargeResultTask task) {
		super();
		this.task = task;
	}

	@Override
	public final void onDlgClick(View v) {
		// Unlike the cancel button of the same dialog, this listener leaves the progress dialog
		// shown while polling resumes. Event codes are 1512, 1606 or 1706 by type.
		if(task.chargeType == 4 || task.chargeType == 5){
			EventReporter.getInstance(CardChargeHandler.getActivity(task.chargeManager)).reportEvent(1512);
		}else if( task.chargeType == 2 || task.chargeType == 11){
			EventReporter.getInstance(CardChargeHandler.getActivity(task.chargeManager)).reportEvent(1606);
		}else if(task.chargeType == 8){
			EventReporter.getInstance(CardChargeHandler.getActivity(task.chargeManager)).reportEvent(1706);
		}
		// 重新开始
		CardChargeHandler.setRemainingTimes(task.chargeManager, CardChargeHandler.getMaxTimes(task.chargeManager));
		// 开始
		CardChargeHandler.getHandler(task.chargeManager).sendEmptyMessage(1);
	}
}
