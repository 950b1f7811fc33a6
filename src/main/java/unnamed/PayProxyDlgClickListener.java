/*
 * A DialogButtonListener whose onDlgClick has an empty body, so this class performs no click
 * action.
 */
package unnamed;

import android.view.View;

import com.fentenix.pay.api.android.PayProxy;
import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener;

public final class PayProxyDlgClickListener extends DialogButtonListener {
	final PayProxy payProxy;

	public PayProxyDlgClickListener(PayProxy payProxy) {
		super();
		this.payProxy = payProxy;
	}

	@Override
	public final void onDlgClick(View v) {
	}
}
