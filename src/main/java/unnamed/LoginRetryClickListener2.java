/*
 * Retry handler for a begin-session failure dialog. A reply whose resultType is 32768 wipes the
 * charge cache and the user_id flag, then reruns init2. Any other reply is replaced by a new
 * RetryResult with code -1, which is handed to the callback.
 */
package unnamed;

import android.view.View;

import com.fentenix.pay.mobile.protocol.response.BaseResponse;
import com.fentenix.pay.mobile.iapppaysecservice.StartTask;
import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener;
import com.fentenix.pay.mobile.iapppaysecservice.utils.ChargeCache;

final class LoginRetryClickListener2 extends DialogButtonListener {
	final BeginSessionCallback owner;
	final BaseResponse result;

	LoginRetryClickListener2(BeginSessionCallback callback,
			BaseResponse response) {
		super();
		this.owner = callback;
		this.result = response;
	}

	@Override
	public final void onDlgClick(View view) {
		// The cache is cleared both in memory and in storage, and the flag is set false, before
		// init2 runs with the same callback.
		if (this.result.resultType == 32768) {
			ChargeCache.getInstance().clear();
			ChargeCache.getInstance().clearStored(StartTask.getPayActivity(owner.sessionStarter).mActivity);
			StartTask.getTmpKeyPrefs(owner.sessionStarter).putBoolean("user_id", false);
			this.owner.sessionStarter.init2(this.owner.callback);
		} else if (this.owner.callback != null) {
			// Reached only when the callback is non-null; the callback receives the new code -1
			// result, not the original reply.
			BaseResponse retryResult = new RetryResult(this);

			retryResult.setCode(-1);
			this.owner.callback.onAfterBegSession(retryResult);
		}
	}
}
