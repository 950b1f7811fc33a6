/*
 * Sends one EventMessage as JSON on its own thread, keeping the send off the caller's thread. A
 * JSONException while building the body is only logged, so the event is not sent.
 */
package unnamed;

import org.json.JSONException;

import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.pay.report.EventMessage;
import com.fentenix.pay.report.ReportSender;

public final class ReportThread extends Thread {
	final EventMessage handler;

	public ReportThread(EventMessage handler) {
		super();
		this.handler = handler;
	}

	@Override
	public final void run() {
		try {
			ReportSender.send(handler.toJson());
		} catch (JSONException e) {
			Logger.debug(e.toString());
		}
	}
}
