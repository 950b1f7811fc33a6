/*
 * Network callback whose only effect is to re-enable the reset-password right button after a
 * successful request. On failure or error the button keeps whatever enabled state it already had.
 */
package unnamed;

import com.selrovan.model.NetCallback;
import com.selrovan.usersdk.YYHLoginActivity;

import org.json.JSONObject;

public final class EnableButtonCallback implements NetCallback {

    final YYHLoginActivity activity;

    public EnableButtonCallback(YYHLoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void doWhenSuccess(JSONObject response) {
        YYHLoginActivity.getResetPswRightBtn(this.activity).setEnabled(true);
    }

    @Override
    public final void doWhenFailed(String msg) {
    }

    @Override
    public final void doWhenError(String msg) {
    }
}
