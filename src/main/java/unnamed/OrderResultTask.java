/*
 * Progress task that handles an order response. A zero return code runs the base post-execute
 * handling and passes the response to the PayCallback2. Any other code shows a non-cancelable
 * dialog with the server message, or with the localized network-error string when that message is
 * empty.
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
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;

public final class OrderResultTask extends ProgressTask {
	final PayCallback2 callback;
	final PayActivity activity6;
	final PayDispatcher orderRequest;

	public OrderResultTask(PayDispatcher orderInfo, Activity activity,
			String str, PayCallback2 payCallback, PayActivity payActivity) {
		super(activity, str);
		orderRequest = orderInfo;
		activity6 = payActivity;
		callback = payCallback;
	}

	@Override
	public final void onPostExeute(BaseResponse response) {
		Logger.debug("order  response = " + response.toString());
		Logger.debug("order  response.getRetCode() = " + response.getRetCode());
		// The base onPostExeute runs only on success. On failure, the dialog's
		// OrderResultErrorListener calls dismissPD when OK is pressed instead.
		if (response.getRetCode() == 0) {
			super.onPostExeute(response);
			callback.PCallBack(response);
		} else {
			// The fallback text is written back into response.retMsg, so the response object
			// carries it afterwards.
			if (TextUtils.isEmpty(response.retMsg)) {
				ResourceHelper.init(activity6.mActivity);
				response.retMsg = ResourceHelper.getString("pay_network_unconnent", new Object[0]);
			}
			OneButtonDialogBuilder builder = new OneButtonDialogBuilder(activity6
					.mActivity);
			builder.setMessage(response.retMsg).disableCancel()
					.setOkListener(new OrderResultErrorListener(this)).show();
		}
	}
}
