/*
 * Network callback that only confirms a verification-code send with a fixed toast on success.
 * Failure and error are silent, so nothing is shown and the page stays as it is.
 */
package unnamed;

import com.selrovan.model.NetCallback;
import com.selrovan.usersdk.YYHLoginActivity;
import com.selrovan.util.GlobalUtil;

import org.json.JSONObject;

public final class VerifyCodeSentCallback implements NetCallback {

    final YYHLoginActivity activity;

    public VerifyCodeSentCallback(YYHLoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void doWhenSuccess(JSONObject response) {
        GlobalUtil.showToast(this.activity, "\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001");
    }

    @Override
    public final void doWhenFailed(String msg) {
    }

    @Override
    public final void doWhenError(String msg) {
    }
}
