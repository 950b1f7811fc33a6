/*
 * OK handler for the user-auth failure dialog. Only a reply with code 15 or 102 triggers a reset:
 * the charge cache is cleared in memory and storage, the user_id flag is set false, and init2
 * reruns with the original callback. A null reply or any other code does nothing.
 */
package unnamed;

import android.view.View;

import com.fentenix.pay.mobile.protocol.response.BaseResponse;
import com.fentenix.pay.mobile.iapppaysecservice.StartTask;
import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener;
import com.fentenix.pay.mobile.iapppaysecservice.utils.ChargeCache;

final class UserAuthRetryClickListener extends DialogButtonListener {
	final UserAuthCallback owner;
	final BaseResponse result;

	UserAuthRetryClickListener(UserAuthCallback callback,
			BaseResponse response) {
		super();
		this.owner = callback;
		this.result = response;
	}

	@Override
	public final void onDlgClick(View v) {
		if (this.result != null && (15 == this.result.getCode() || 102 == this.result.getCode())) {
			ChargeCache.getInstance().clear();
			ChargeCache.getInstance().clearStored(StartTask.getPayActivity(this.owner.host).mActivity);
			StartTask.getTmpKeyPrefs(this.owner.host).putBoolean("user_id", false);
			this.owner.host.init2(this.owner.callback);
		}
	}
}
