/*
 * Handles the result of a begin-session request started by StartTask. A failed result is reported
 * and shown in a non-cancelable dialog whose OK button uses LoginRetryClickListener2. A successful
 * result is first checked for a client update URL. Depending on the update code, StartTask's
 * update dialog or an overdue dialog is shown. When no update URL is present, the response is
 * delivered at once, either through StartTask.onBegSessionResult or straight to the callback, as
 * directCallback chooses.
 */
package unnamed;

import android.text.TextUtils;

import com.fentenix.pay.mobile.protocol.response.BaseResponse;
import com.fentenix.pay.mobile.protocol.response.BeginSessionResponse;
import com.fentenix.pay.report.EventReporter;
import com.fentenix.pay.mobile.iapppaysecservice.StartTask;
import com.fentenix.pay.mobile.iapppaysecservice.task.TaskCallback;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;
import com.fentenix.pay.mobile.iapppaysecservice.ui.OneButtonDialogBuilder;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;

public final class BeginSessionCallback implements TaskCallback {

	final StartTask sessionStarter;
	final boolean directCallback;
	final StartTask.BegSessionCallback callback;

	public BeginSessionCallback(StartTask task, boolean directCallback,
			StartTask.BegSessionCallback callback) {
		sessionStarter = task;
		this.directCallback = directCallback;
		this.callback = callback;
	}

	@Override
	public final void onPreExecute() {

	}

	@Override
	public final void onPostExeute(BaseResponse response) {
		// A zero return code alone is not success: a null or empty session id also counts as
		// failure. So a response with code 0 and session id "" is reported as "beginsession#0".
		if (response == null || response.getRetCode() != 0
				|| response.getSessionId() == null || "".equals(response.getSessionId())) {
			String s = "error";
			if (response != null) {
				s = "" + response.getRetCode();
			}
			EventReporter.getInstance(StartTask.getPayActivity(sessionStarter).mActivity)
					.reportEventDetail(1103, "beginsession#" + s);

			// An empty server message is replaced by the localized network-error string so the
			// dialog has text to show.
			if (TextUtils.isEmpty(response.retMsg)) {
				ResourceHelper.init(StartTask.getPayActivity(sessionStarter).mActivity);
				response.retMsg = ResourceHelper.getString("pay_network_unconnent", new Object[0]);
			}
			OneButtonDialogBuilder builder = new OneButtonDialogBuilder(StartTask
					.getPayActivity(sessionStarter).mActivity);
			builder.setMessage(response.retMsg).disableCancel().setOkListener(new LoginRetryClickListener2(this, response)).show();
			return;
		} else {
			Logger.trace("StartTask", "begSession()", "begSession success");

			BeginSessionResponse beginSessionResponse = (BeginSessionResponse) response;
			try {
				final String clientUpdateUrl = beginSessionResponse
						.getClientUpdateUrl();
				if (clientUpdateUrl != null && !"".equals(clientUpdateUrl)) {
					int clientAppUpdateCode = beginSessionResponse
							.getClientUpdateCode();
					// Update code 0 leads to the update dialog only when StartTask reports a
					// service package. Code 1 leads to the update dialog for a service package and
					// to the overdue dialog otherwise.
					if (clientAppUpdateCode == 0
							&& StartTask.isServicePackage(sessionStarter)) {
						ResourceHelper.init(StartTask.getPayActivity(sessionStarter).mActivity);
						ResourceHelper.getString("pay_confirm_update", new Object[0]);
						// The third argument is false here and true for code 1; the callback,
						// response and directCallback flag are passed along with it.
						StartTask.showUpdateDialog(
								sessionStarter,
								clientUpdateUrl,
								false,
								callback,
								beginSessionResponse,
								directCallback);
						return;
					} else if (clientAppUpdateCode == 1) {
						if (StartTask.isServicePackage(sessionStarter)) {
							ResourceHelper.init(StartTask.getPayActivity(sessionStarter).mActivity);
							ResourceHelper.getString("pay_confirm_update", new Object[0]);
							StartTask.showUpdateDialog(
									sessionStarter,
									clientUpdateUrl,
									true,
									callback,
									beginSessionResponse,
									directCallback);
							return;
						} else {
							OneButtonDialogBuilder builder = new OneButtonDialogBuilder(StartTask
									.getPayActivity(sessionStarter).mActivity);
							ResourceHelper.init(StartTask.getPayActivity(sessionStarter).mActivity);
							String dialogMessage = ResourceHelper.getString("pay_is_overdue", new Object[0]);

							builder.setMessage(dialogMessage).disableCancel().setOkListener(new ForwardResultClickListener(this, beginSessionResponse)).show();
							return;
						}
					}
				} else if (directCallback) {
					StartTask.onBegSessionResult(sessionStarter,
							beginSessionResponse, callback);
					return;
				} else {
					callback.onAfterBegSession(beginSessionResponse);
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}
			return;
		}
	}
}
