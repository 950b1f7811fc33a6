/*
 * Progress task for a payment retry response. After base handling, code 0 passes the response to
 * the PayCallback2. Code -99 shows a fixed message whose OK ends the payment via
 * PayRetryFailListener. Any other code shows the server message, or the network-error fallback,
 * with a no-op OK listener, so only -99 fails the payment.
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

public final class PayRetryTask extends ProgressTask {
	final PayCallback2 callback;
	final PayActivity activity7;
	final PayDispatcher orderRequest;

	public PayRetryTask(PayDispatcher orderInfo, Activity activity,
			String str, PayCallback2 payRetryAction, PayActivity payActivity) {
		super(activity, str);
		orderRequest = orderInfo;
		activity7 = payActivity;
		callback = payRetryAction;
	}

	@Override
	public final void onPostExeute(BaseResponse response) {
		super.onPostExeute(response);
		if (response.getRetCode() == 0) {
			callback.PCallBack(response);
			return;
		}

		// The -99 dialog ignores response.retMsg and always uses its fixed text.
		if (response.getRetCode() == -99) {
			OneButtonDialogBuilder builder = new OneButtonDialogBuilder(activity7
					.mActivity);
			builder.setMessage("系统忙,请稍后再试!").disableCancel()
					.setOkListener(new PayRetryFailListener(this)).show();

		}else {
			// Only this branch fills an empty retMsg with the localized network-error string.
			if (TextUtils.isEmpty(response.retMsg)) {
				ResourceHelper.init(activity7.mActivity);
				response.retMsg = ResourceHelper.getString("pay_network_unconnent", new Object[0]);
			}
			OneButtonDialogBuilder builder = new OneButtonDialogBuilder(activity7
					.mActivity);
			builder.setMessage(response.retMsg).disableCancel()
					.setOkListener(new PayRetryNoOpListener(this)).show();
		}
	}
}
