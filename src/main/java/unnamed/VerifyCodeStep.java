/*
 * Step callback for a verification-code send. Success shows a fixed toast, failure does nothing,
 * and the bound case toasts the server's message. None of its methods changes page or dismisses a
 * dialog.
 */
package unnamed;

import com.selrovan.model.ResponseWhole;
import com.selrovan.model.intf.StepInterface;
import com.selrovan.usersdk.YYHLoginActivity;
import com.selrovan.util.GlobalUtil;

public final class VerifyCodeStep implements StepInterface.CellRegisterStep {

    final YYHLoginActivity activity;

    public VerifyCodeStep(YYHLoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void doWhenSuccess(ResponseWhole responseWhole) {
        GlobalUtil.showToast(this.activity, "\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001");
    }

    @Override
    public final void doWhenFailed() {
    }

    @Override
    public final void doWhenBinded(ResponseWhole responseWhole) {
        GlobalUtil.showToast(this.activity, responseWhole.message);
    }
}
