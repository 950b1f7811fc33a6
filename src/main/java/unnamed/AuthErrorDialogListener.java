/*
 * Dialog button listener used after a failed user authentication. On click it checks the failed
 * response's return code and, only for codes 15 or 102, wipes the in-memory and stored charge
 * cache before ending the payment as failed.
 */
package unnamed;

import android.view.View;

import com.fentenix.pay.mobile.protocol.response.BaseResponse;
import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener;
import com.fentenix.pay.mobile.iapppaysecservice.utils.ChargeCache;

final class AuthErrorDialogListener extends DialogButtonListener {

	final UserAuthTask task;
	final BaseResponse response;

	AuthErrorDialogListener(UserAuthTask task, BaseResponse response) {
		this.task = task;
		this.response = response;
	}

	@Override
	public final void onDlgClick(View view) {
		if (response != null && (15 == response.getRetCode() || 102 == response.getRetCode())) {
			ChargeCache.getInstance().clear();
			ChargeCache.getInstance().clearStored(task.activity3.mActivity);
			task.activity3.payFail();
		}
	}
}
