/*
 * OK-button listener for the time-limit dialog of PayResultQueryTask. It reports event 1509 and
 * toasts a fixed failure message. It then stores the task's order number in PayResultQuery's
 * static payResultMessage and calls showPayFailedToast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayResultQuery;
import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener;
import com.fentenix.pay.report.EventReporter;

final class PayFailedClickListener extends DialogButtonListener {
	final PayResultQueryTask task;

	PayFailedClickListener(PayResultQueryTask task) {
		super();
		this.task = task;
	}

	@Override
	public final void onDlgClick(View v) {
		EventReporter.getInstance(PayResultQuery.getActivity(task.payResultQuery)).reportEvent(1509);
		Toast.makeText(PayResultQuery.getActivity(task.payResultQuery), "支付失败", Toast.LENGTH_SHORT).show();
		// Set before showPayFailedToast runs.
		PayResultQuery.payResultMessage = task.orderNo;
		PayResultQuery.showPayFailedToast(task.payResultQuery);
	}
}
