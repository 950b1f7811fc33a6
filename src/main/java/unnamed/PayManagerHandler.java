package unnamed;

import android.os.Handler;
import android.os.Message;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.ui.activity.BasePayHubActivity;

/** The hub's handler: hands each message (the Alipay result, what 2) to the cashier. */
public final class PayManagerHandler extends Handler {
	final BasePayHubActivity activity;

	public PayManagerHandler(BasePayHubActivity a) {
		activity = a;
	}

	@Override
	public void handleMessage(Message msg) {
		// Runs on the looper of the thread that built the handler; every message goes to
		// PayActivity's shared instance.
		PayActivity.getInstance().onHandler(msg);
	}
}
