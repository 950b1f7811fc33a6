/*
 * Handles the user-auth reply for StartTask. Success loads the saved session, sets the active
 * state, balance and user name in both SessionManager and the pay activity's fields, and saves the
 * session. Failure reports the code and shows a message whose OK button may reset and rerun init.
 * In both cases a non-null reply is then passed to the begin-session callback.
 */
package unnamed;

import android.text.TextUtils;

import com.fentenix.pay.mobile.protocol.response.BaseResponse;
import com.fentenix.pay.mobile.protocol.response.PassportSmsResponse;
import com.fentenix.pay.report.EventReporter;
import com.fentenix.pay.mobile.iapppaysecservice.StartTask;
import com.fentenix.pay.mobile.iapppaysecservice.task.TaskCallback;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;
import com.fentenix.pay.mobile.iapppaysecservice.ui.OneButtonDialogBuilder;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.pay.mobile.iapppaysecservice.utils.SessionManager;

public final class UserAuthCallback implements TaskCallback {
	final StartTask host;
	final StartTask.BegSessionCallback callback;

	public UserAuthCallback(StartTask startTask,
			StartTask.BegSessionCallback callback) {
		super();
		this.host = startTask;
		this.callback = callback;
	}

	@Override
	public final void onPostExeute(BaseResponse response) {
		if (response != null && response.getCode() == 0) {
			Logger.debug("StartTask", "userAuth()", "userAuth SUCCESS");
			PassportSmsResponse authResponse = (PassportSmsResponse) response;
			int x;
			// A negative balance is stored as 0 in the session and leaves the activity's balance
			// as it was; for example -1 gives x = 0, while 150 sets 150 in both places.
			if (authResponse.balance >= 0) {
				StartTask.getPayActivity(this.host).setmBalance(authResponse.balance);
				x = authResponse.balance;
			} else {
				x = 0;
			}

			// The session is loaded before the setters, so fields not set here keep their stored
			// values when it is saved.
			SessionManager.getInstance().load(StartTask.getPayActivity(this.host).mActivity);
			SessionManager.getInstance().setActiveState(authResponse.activeState);
			SessionManager.getInstance().setBalance(x);
			Logger.info(new StringBuilder("用户鉴权成功 是否激活 ")
					.append(authResponse.activeState == 1).append(" 用户名 ").append(authResponse.loginName)
					.append(" 金额 ").append(authResponse.balance).toString());
			// activeState 1 marks an active user: the login name comes from the reply, but the
			// session user name comes from the activity's mOpenUserName.
			if (authResponse.activeState == 1) {
				String loginName = authResponse.loginName;
				StartTask.getPayActivity(this.host).LOGINNAME = loginName;
				SessionManager.getInstance().setUserName(
						StartTask.getPayActivity(this.host).mOpenUserName);
				StartTask.getPayActivity(this.host).IFACTIVE = true;
			} else {
				// Any other state clears the login name, the session user name and the active
				// flag.
				StartTask.getPayActivity(this.host).LOGINNAME = "";
				SessionManager.getInstance().setUserName("");
				StartTask.getPayActivity(this.host).IFACTIVE = false;
			}

			SessionManager.getInstance().save(StartTask.getPayActivity(this.host).mActivity);
		} else {
			Logger.info("鉴权失败 ");
			String errorCode = ((response) == null?"error":""+response.getCode());
			EventReporter.getInstance(StartTask.getPayActivity(this.host).mActivity)
					.reportWithValue(1103, "userauth#" + errorCode);
			String message = (response == null) ? null : response.errorMessage;
			if (TextUtils.isEmpty(message)) {
				{
					ResourceHelper.init(StartTask.getPayActivity(this.host).mActivity);
					message = ResourceHelper.getString("pay_network_unconnent", new Object[0]);
					// The fallback text is written back into the reply, so the callback below sees
					// the same message as the dialog.
					if (response != null) {
						response.errorMessage = message;
					}
				}
			}
			// OK only acts for codes 15 and 102, through UserAuthRetryClickListener.
			new OneButtonDialogBuilder(StartTask.getPayActivity(this.host).mActivity)
					.setMessage(message)
					.disableCancel()
					.setOkListener(new UserAuthRetryClickListener(this, response))
					.show();
		}

		// Runs after success and failure alike and never forwards a null reply; on failure it runs
		// right after the dialog is shown, without waiting for a click.
		if (this.callback != null && response != null) {
			this.callback.onAfterBegSession(response);
		}

	}

	@Override
	public final void onPreExecute() {
	}
}
