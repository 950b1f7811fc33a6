/*
 * Progress task that handles a user authentication response for a PayActivity. Success copies the
 * user id, balance and user name into the activity and SessionManager, saves the session, and
 * calls remotePricing(false). Failure reports the code and shows a non-cancelable dialog. That
 * dialog's AuthErrorDialogListener clears the charge cache and fails the payment only for certain
 * return codes.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.fentenix.pay.mobile.protocol.response.BaseResponse;
import com.fentenix.pay.mobile.protocol.response.PassportSmsResponse;
import com.fentenix.pay.report.EventReporter;
import com.fentenix.pay.mobile.iapppaysecservice.task.ProgressTask;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;
import com.fentenix.pay.mobile.iapppaysecservice.ui.OneButtonDialogBuilder;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.pay.mobile.iapppaysecservice.utils.SessionManager;

public final class UserAuthTask extends ProgressTask {

    final PayActivity activity3;
    public UserAuthTask(PayActivity payActivity, Activity activity, String title) {
        super(activity, title);
        activity3 = payActivity;
    }

    @Override
    public final void onPostExeute(BaseResponse response) {
        super.onPostExeute(response);
        if (response != null && response.getRetCode() == 0) {
            Logger.trace("StartTask", "userAuth()", "userAuth SUCCESS");
            Logger.debug("重新作用户鉴权成功");
            PassportSmsResponse passportSmsResponse = (PassportSmsResponse) response;
            int amount = 0;
            // A negative balance is ignored: the activity's balance is not updated and the session
            // gets 0, so -1 stores 0.
            if (passportSmsResponse.balance >= 0) {
                activity3.setmBalance(passportSmsResponse.balance);
                amount = passportSmsResponse.balance;
            }

            // attach comes before the setters and save comes after all of them, so the saved
            // session holds every field set here.
            SessionManager.getInstance().attach(activity3.mActivity);
            SessionManager.getInstance().setUserId(passportSmsResponse.userId);
            SessionManager.getInstance().setBalance(amount);
            activity3.mOpenUserName = passportSmsResponse.userName;
            // An empty user name clears LOGINNAME and the session name and sets IFACTIVE to false.
            if (!TextUtils.isEmpty(activity3.mOpenUserName)) {
                activity3.LOGINNAME = activity3.mOpenUserName;
                SessionManager.getInstance().setUserName(activity3.mOpenUserName);
                activity3.IFACTIVE = true;
            } else {
                activity3.LOGINNAME = "";
                SessionManager.getInstance().setUserName("");
                activity3.IFACTIVE = false;
            }
            SessionManager.getInstance().save(activity3.mActivity);
            activity3.remotePricing(false);
        } else {
            Logger.debug("重新作用户鉴权失败");
            String errorCode = "error";
            if (response != null) {
            	errorCode = "" + response.getRetCode();
            }
            EventReporter.getInstance(activity3.mActivity).reportEventDetail(1103, "userauth#" + errorCode);
            // A null response is handled here: the message falls back to the network-error string,
            // and the listener receives null, so its click does nothing.
            String message = response != null ? response.retMsg : null;
            if (TextUtils.isEmpty(message)) {
                ResourceHelper.init(activity3.mActivity);
                message = ResourceHelper.getString("pay_network_unconnent", new Object[0]);
                if (response != null) {
                    response.retMsg = message;
                }
            }
            OneButtonDialogBuilder builder = new OneButtonDialogBuilder(activity3.mActivity);
            builder.setMessage(message).disableCancel().setOkListener(new AuthErrorDialogListener(this, response)).show();
        }
    }
}
