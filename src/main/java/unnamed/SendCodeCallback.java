/*
 * Network callback for sending a code. Success toasts a fixed message and moves from the current
 * page to page 4. Failure and error show a separate message, ignore the msg argument, and leave
 * the page unchanged.
 */
package unnamed;

import com.selrovan.model.NetCallback;
import com.selrovan.usersdk.YYHLoginActivity;
import com.selrovan.util.GlobalUtil;

import org.json.JSONObject;

public final class SendCodeCallback implements NetCallback {

    final YYHLoginActivity activity;

    public SendCodeCallback(YYHLoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void doWhenSuccess(JSONObject response) {
        GlobalUtil.showToast(YYHLoginActivity.getActivity(this.activity), "\u53d1\u9001\u6210\u529f");
        YYHLoginActivity.navigateTo(this.activity, YYHLoginActivity.getCurrentPage(this.activity), 4);
    }

    @Override
    public final void doWhenFailed(String msg) {
        GlobalUtil.showToast(YYHLoginActivity.getActivity(this.activity), "\u53d1\u9001\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
    }

    @Override
    public final void doWhenError(String msg) {
        GlobalUtil.showToast(YYHLoginActivity.getActivity(this.activity), "\u53d1\u9001\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
    }
}
