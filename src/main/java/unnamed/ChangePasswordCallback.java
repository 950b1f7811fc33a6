/*
 * Network callback for a password-change send request that reports every outcome with a toast and
 * then returns to page 0. Success shows one fixed message. Failure and error share a second
 * message and ignore the msg argument. Toasts use the context from YYHLoginActivity.getActivity
 * rather than the stored activity field.
 */
package unnamed;

import com.selrovan.model.NetCallback;
import com.selrovan.usersdk.YYHLoginActivity;
import com.selrovan.util.GlobalUtil;

import org.json.JSONObject;

public final class ChangePasswordCallback implements NetCallback {

    final YYHLoginActivity activity;

    public ChangePasswordCallback(YYHLoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void doWhenSuccess(JSONObject response) {
        GlobalUtil.showToast(YYHLoginActivity.getActivity(this.activity), "\u53d1\u9001\u6210\u529f\uff0c\u8bf7\u67e5\u770b\u90ae\u7bb1");
        YYHLoginActivity.navigateTo(this.activity, YYHLoginActivity.getCurrentPage(this.activity), 0);
    }

    @Override
    public final void doWhenFailed(String msg) {
        GlobalUtil.showToast(YYHLoginActivity.getActivity(this.activity), "\u53d1\u9001\u5931\u8d25\uff0c\u8bf7\u8054\u7cfb\u5ba2\u670d\u66f4\u6539\u5bc6\u7801");
        YYHLoginActivity.navigateTo(this.activity, YYHLoginActivity.getCurrentPage(this.activity), 0);
    }

    @Override
    public final void doWhenError(String msg) {
        GlobalUtil.showToast(YYHLoginActivity.getActivity(this.activity), "\u53d1\u9001\u5931\u8d25\uff0c\u8bf7\u8054\u7cfb\u5ba2\u670d\u66f4\u6539\u5bc6\u7801");
        YYHLoginActivity.navigateTo(this.activity, YYHLoginActivity.getCurrentPage(this.activity), 0);
    }
}
