/*
 * OK listener for PayRetryTask's -99 dialog: clicking it ends the payment by calling payFail on
 * the task's PayActivity.
 */
package unnamed;

import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener;

final class PayRetryFailListener extends DialogButtonListener{

	final PayRetryTask task;

	PayRetryFailListener(PayRetryTask payretrytask) {
		task = payretrytask;
	}

	@Override
	public final void onDlgClick(View view) {
		task.activity7.payFail();
	}
}
