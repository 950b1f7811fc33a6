/*
 * Handler that drives pay-result polling. Message 2, posted with a delay by PayResultQueryTask,
 * resends the query's stored request with its poll task; other message codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayResultQuery;

public final class PayQueryHandler extends Handler {
	public PayQueryHandler(PayResultQuery payResultQuery) {
		// The no-argument Handler constructor binds to the looper of the constructing thread.
		super();
		this.payResultQuery = payResultQuery;
	}
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			PayResultQuery.sendRequest(payResultQuery, PayResultQuery.getRequest(payResultQuery),
					PayResultQuery.getPollTask(payResultQuery));
			break;
		}
	}
	final PayResultQuery payResultQuery;
}
