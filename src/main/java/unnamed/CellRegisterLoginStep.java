/*
 * Step callback that, on success, sends a login request with the registered phone number and the
 * encoded password, and routes the result to the activity's social-login callback. Failure closes
 * the dialog and shows a fixed error dialog. The bound case closes the dialog and toasts the
 * server's message.
 */
package unnamed;

import com.selrovan.model.ResponseWhole;
import com.selrovan.model.intf.StepInterface;
import com.selrovan.usersdk.YYHLoginActivity;
import com.selrovan.util.GlobalUtil;
import com.selrovan.util.PrefUtil;

public final class CellRegisterLoginStep implements StepInterface.CellRegisterStep {

    final YYHLoginActivity activity;

    public CellRegisterLoginStep(YYHLoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void doWhenSuccess(ResponseWhole responseWhole) {
        this.activity.net.sendLoginRequest(YYHLoginActivity.getCellNumber(this.activity), PrefUtil.encode(YYHLoginActivity.getCellRegisterPsw(this.activity)), "", -1, YYHLoginActivity.getSocialLoginCallback(this.activity));
    }

    @Override
    public final void doWhenFailed() {
        GlobalUtil.dismissDialog();
        GlobalUtil.showDialog("\u7f51\u7edc\u9519\u8bef", this.activity);
    }

    @Override
    public final void doWhenBinded(ResponseWhole responseWhole) {
        GlobalUtil.dismissDialog();
        GlobalUtil.showToast(this.activity, responseWhole.message);
    }
}
