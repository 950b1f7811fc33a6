/*
 * Handles the user-registration reply for StartTask. Success resets the saved session to an
 * inactive user with zero balance and the user name from the reply, and mirrors that on the pay
 * activity. Failure reports the code and shows a short toast. The callback then receives the reply
 * in both cases.
 */
package unnamed;

import android.widget.Toast;

import com.fentenix.pay.mobile.protocol.response.BaseResponse;
import com.fentenix.pay.mobile.protocol.response.PassportVerifyResponse;
import com.fentenix.pay.report.EventReporter;
import com.fentenix.pay.mobile.iapppaysecservice.StartTask;
import com.fentenix.pay.mobile.iapppaysecservice.task.TaskCallback;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.pay.mobile.iapppaysecservice.utils.SessionManager;

public final class UserRegisterCallback implements TaskCallback {
	final StartTask host;
	final StartTask.BegSessionCallback callback;

	public UserRegisterCallback(StartTask startTask,
			StartTask.BegSessionCallback callback) {
		super();
		this.host = startTask;
		this.callback = callback;
	}

	@Override
	public final void onPostExeute(BaseResponse response) {
		if (response != null && response.getCode() == 0) {
			Logger.debug("StartTask", "userRegisterByFenteNix()",
					"userRegister SUCCESS");
			PassportVerifyResponse verifyResponse = (PassportVerifyResponse) response;
			// The stored session is loaded first, so the save below keeps fields not touched here.
			SessionManager.getInstance().load(StartTask.getPayActivity(this.host).mActivity);
			SessionManager.getInstance().setActiveState(0);
			SessionManager.getInstance().setBalance(0);
			SessionManager.getInstance().setUserName(verifyResponse.getUserName());
			SessionManager.getInstance().save(StartTask.getPayActivity(this.host).mActivity);
			// The activity's state matches the session: empty login name, inactive, balance 0.
			StartTask.getPayActivity(this.host).LOGINNAME = "";
			StartTask.getPayActivity(this.host).IFACTIVE = false;
			StartTask.getPayActivity(this.host).mBalance = 0;
		} else {
			// A null reply reports "userreg#error"; otherwise the numeric code follows the prefix.
			String errorCode = ((response) == null?"error":""+response.getCode());
			EventReporter.getInstance(StartTask.getPayActivity(this.host).mActivity)
					.reportWithValue(1103, "userreg#" + errorCode);
			// The toast shows "error" for a null reply and the reply's own message otherwise.
			Toast.makeText(
					StartTask.getPayActivity(this.host).mActivity,
					response == null ? errorCode : response.getMessage(),
					Toast.LENGTH_SHORT)
					.show();
		}

		// Unlike UserAuthCallback, this forwards even a null reply, so the callback receives null
		// after a null response.
		if (this.callback != null) {
			this.callback.onAfterBegSession(response);
		}

	}

	@Override
	public final void onPreExecute() {
	}
}
