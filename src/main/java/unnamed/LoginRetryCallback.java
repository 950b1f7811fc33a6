/*
 * Network callback that, when the preceding request succeeds, logs in with the activity's
 * pendingUsername and encoded pendingPsw, sending the result to the social-login callback. Failure
 * and error are ignored, so no login is attempted in those cases.
 */
package unnamed;

import com.selrovan.model.NetCallback;
import com.selrovan.usersdk.YYHLoginActivity;
import com.selrovan.util.PrefUtil;

import org.json.JSONObject;

public final class LoginRetryCallback implements NetCallback {

    final YYHLoginActivity activity;

    public LoginRetryCallback(YYHLoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void doWhenSuccess(JSONObject response) {
        this.activity.net.sendLoginRequest(this.activity.pendingUsername, PrefUtil.encode(this.activity.pendingPsw), "", -1, YYHLoginActivity.getSocialLoginCallback(this.activity));
    }

    @Override
    public final void doWhenFailed(String msg) {
    }

    @Override
    public final void doWhenError(String msg) {
    }
}
