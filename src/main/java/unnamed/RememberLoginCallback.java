/*
 * Holds an account and password given at construction and, when the preceding request succeeds,
 * logs in with them. Before sending, it copies the bind-cell-phone checkbox state into the
 * continue-ticket-login flag that LoginResultCallback checks. Failure and error do nothing.
 */
package unnamed;

import com.selrovan.model.NetCallback;
import com.selrovan.usersdk.YYHLoginActivity;
import com.selrovan.util.PrefUtil;

import org.json.JSONObject;

public final class RememberLoginCallback implements NetCallback {

    final YYHLoginActivity activity;
    final String account;
    final String password;

    public RememberLoginCallback(YYHLoginActivity loginActivity, String acc, String pwd) {
        this.activity = loginActivity;
        this.account = acc;
        this.password = pwd;
    }

    @Override
    public final void doWhenSuccess(JSONObject response) {
        YYHLoginActivity.setContinueTicketLogin(this.activity, YYHLoginActivity.getBindCellPhoneCheck(this.activity).isChecked());
        this.activity.net.sendLoginRequest(this.account, PrefUtil.encode(this.password), "", -1, YYHLoginActivity.getSocialLoginCallback(this.activity));
    }

    @Override
    public final void doWhenFailed(String msg) {
    }

    @Override
    public final void doWhenError(String msg) {
    }
}
