/*
 * OK-button listener for the dialog ChargeResultTask shows when a pending charge runs out of
 * queries. It reports an event chosen by charge type, then refills the handler's remaining-times
 * counter to its maximum. It posts message 1 with no delay, so polling starts over at once with a
 * full budget, unlike the delayed retries in ChargeResultTask.
 */
package unnamed;

import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.payhandler.CardChargeHandler;
import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener;
import com.fentenix.pay.report.EventReporter;

final class RechargeNowClickListener extends DialogButtonListener {
	final ChargeResultTask task;

	RechargeNowClickListener(ChargeResultTask task) {
		super();
		this.task = task;
	}

	@Override
	public final void onDlgClick(View v) {
		// Event codes: 1510 for types 4 and 5, 1604 for 2 and 11, and 1704 for 8. Other types
		// report nothing but still restart polling.
		if(task.chargeType == 4 || task.chargeType == 5){
			EventReporter.getInstance(CardChargeHandler.getActivity(task.chargeManager)).reportEvent(1510);
		}else if( task.chargeType == 2 || task.chargeType == 11){
			EventReporter.getInstance(CardChargeHandler.getActivity(task.chargeManager)).reportEvent(1604);
		}else if(task.chargeType == 8){
			EventReporter.getInstance(CardChargeHandler.getActivity(task.chargeManager)).reportEvent(1704);
		}
		// 开始刷新
		CardChargeHandler.setRemainingTimes(task.chargeManager, CardChargeHandler.getMaxTimes(task.chargeManager));
		// 开始
		CardChargeHandler.getHandler(task.chargeManager).sendEmptyMessage(1);
	}
}
