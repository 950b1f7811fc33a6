/*
 * OK listener for PayResultTask's error dialog; its click handler is empty, so OK adds no action
 * of its own.
 */
package unnamed;

import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener;

final class PayResultErrorListener extends DialogButtonListener {

	final PayResultTask task;

	PayResultErrorListener(PayResultTask payresulttask) {
		this.task = payresulttask;
	}

	@Override
	public final void onDlgClick(View view) {

	}
}
