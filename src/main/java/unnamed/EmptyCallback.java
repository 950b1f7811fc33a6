/*
 * Task callback whose two hooks both do nothing, for a StartTask request whose outcome needs no
 * handling; the held StartTask is never read.
 */
package unnamed;

import com.fentenix.pay.mobile.protocol.response.BaseResponse;
import com.fentenix.pay.mobile.iapppaysecservice.StartTask;
import com.fentenix.pay.mobile.iapppaysecservice.task.TaskCallback;

public final class EmptyCallback implements TaskCallback {
	final StartTask host;

	public EmptyCallback(StartTask startTask) {
		super();
		this.host = startTask;
	}

	@Override
	public final void onPostExeute(BaseResponse response) {
	}

	@Override
	public final void onPreExecute() {
	}
}
