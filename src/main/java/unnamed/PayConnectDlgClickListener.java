/*
 * A DialogButtonListener whose onDlgClick has an empty body, so a button wired to it takes no
 * action in this class.
 */
package unnamed;

import android.view.View;

import com.fentenix.pay.api.android.PayConnect;
import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener;

public final class PayConnectDlgClickListener extends DialogButtonListener {
	final PayConnect payConnect;

	public PayConnectDlgClickListener(PayConnect payConnect) {
		super();
		this.payConnect = payConnect;
	}

	@Override
	public final void onDlgClick(View v) {
	}
}
