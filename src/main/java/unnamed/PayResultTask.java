/*
 * Progress task for a payment result response. The base post-execute handling runs first in every
 * case. Return code 0 or 106 passes the response to the PayCallback2. Any other code shows a
 * non-cancelable dialog whose OK button has no action.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.fentenix.pay.mobile.protocol.response.BaseResponse;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayCallback2;
import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayDispatcher;
import com.fentenix.pay.mobile.iapppaysecservice.task.ProgressTask;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;
import com.fentenix.pay.mobile.iapppaysecservice.ui.OneButtonDialogBuilder;

public final class PayResultTask extends ProgressTask {
	final PayCallback2 callback;
	final PayActivity activity5;
	final PayDispatcher orderRequest;

	public PayResultTask(PayDispatcher orderInfo, Activity activity,
			String str, PayCallback2 payCallback, PayActivity payActivity) {
		super(activity, str);
		orderRequest = orderInfo;
		activity5 = payActivity;
		callback = payCallback;
	}

	@Override
	public final void onPostExeute(BaseResponse response) {
		super.onPostExeute(response);
		// Codes 0 and 106 take the same path, so a 106 response is never shown as an error here.
		if (response.getRetCode() == 0 || response.getRetCode() == 106) {
			callback.PCallBack(response);
			return;
		}

		// An empty retMsg is replaced with the localized network-error string and stored on the
		// response before it is displayed.
		if (TextUtils.isEmpty(response.retMsg)) {
			ResourceHelper.init(activity5.mActivity);
			response.retMsg = ResourceHelper.getString("pay_network_unconnent", new Object[0]);
		}
		OneButtonDialogBuilder builder = new OneButtonDialogBuilder(activity5
				.mActivity);
		builder.setMessage(response.retMsg).disableCancel()
				.setOkListener(new PayResultErrorListener(this)).show();
	}
}
