/*
 * OK handler for the expired-version dialog built by InitCallback. It forwards the saved init
 * reply to the owner's begin-session callback, and does nothing if either the callback or the
 * reply is null.
 */
package unnamed;

import android.view.View;

import com.fentenix.pay.mobile.protocol.response.BaseResponse;
import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener;

final class ContinueClickListener extends DialogButtonListener {
	final InitCallback owner;
	final BaseResponse result;

	ContinueClickListener(InitCallback callback,
			BaseResponse response) {
		super();
		this.owner = callback;
		this.result = response;
	}

	@Override
	public final void onDlgClick(View v) {
		if (this.owner.callback != null && this.result != null) {
			this.owner.callback.onAfterBegSession(this.result);
		}
	}
}
