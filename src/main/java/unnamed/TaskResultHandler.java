/*
 * Handler that resends a card charge request. On a message whose what is 1, it passes the
 * CardChargeHandler's stored request and poll task back to sendRequest; other messages are
 * ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.fentenix.pay.mobile.iapppaysecservice.payhandler.CardChargeHandler;

public final class TaskResultHandler extends Handler {
	final CardChargeHandler processor;

	public TaskResultHandler(CardChargeHandler processor) {
		this.processor = processor;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			CardChargeHandler.sendRequest(processor, CardChargeHandler.getRequest(processor),
					CardChargeHandler.getPollTask(processor));
			break;
		}
	}
}
