/*
 * Dialog button handler that hands a stored begin-session reply to the owning
 * BeginSessionCallback's callback. The call is skipped when either the callback or the reply is
 * null.
 */
package unnamed;

import android.view.View;

import com.fentenix.pay.mobile.protocol.response.BeginSessionResponse;
import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener;

final class ForwardResultClickListener extends DialogButtonListener {
	final BeginSessionCallback owner;
	final BeginSessionResponse result;

	ForwardResultClickListener(BeginSessionCallback callback,
			BeginSessionResponse response) {
		super();
		this.owner = callback;
		this.result = response;
	}

	@Override
	public final void onDlgClick(View view) {
		if (owner.callback != null && result != null) {
			owner.callback.onAfterBegSession(result);
		}
	}
}
