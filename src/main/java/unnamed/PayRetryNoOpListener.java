/*
 * OK listener for PayRetryTask's general error dialog; its click handler is empty, so OK adds no
 * further step.
 */
package unnamed;

import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener;

final class PayRetryNoOpListener extends DialogButtonListener{

	final PayRetryTask task;

	PayRetryNoOpListener(PayRetryTask payretrytask) {
		task = payretrytask;
	}

	@Override
	public final void onDlgClick(View view) {
		
	}
}
