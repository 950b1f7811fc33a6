/*
 * Step callback for a code send that follows SendCodeCallback in the StepInterface shape. Success
 * toasts and moves to page 4, failure goes back to page 0 without a toast, and the bound case
 * toasts the server's message without changing page.
 */
package unnamed;

import com.selrovan.model.ResponseWhole;
import com.selrovan.model.intf.StepInterface;
import com.selrovan.usersdk.YYHLoginActivity;
import com.selrovan.util.GlobalUtil;

public final class SmsCodeSentStep implements StepInterface.CellRegisterStep {

    final YYHLoginActivity activity;

    public SmsCodeSentStep(YYHLoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void doWhenSuccess(ResponseWhole responseWhole) {
        GlobalUtil.showToast(this.activity, "\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001");
        YYHLoginActivity.navigateTo(this.activity, YYHLoginActivity.getCurrentPage(this.activity), 4);
    }

    @Override
    public final void doWhenFailed() {
        YYHLoginActivity.navigateTo(this.activity, YYHLoginActivity.getCurrentPage(this.activity), 0);
    }

    @Override
    public final void doWhenBinded(ResponseWhole responseWhole) {
        GlobalUtil.showToast(this.activity, responseWhole.message);
    }
}
