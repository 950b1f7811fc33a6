/*
 * Step callback that, once the preceding step succeeds, registers and logs in with the phone
 * number and password held on YYHLoginActivity, passing the activity's cellRegisterLoginStep as
 * the next step. On failure it returns to page 0 and closes the dialog. In the bound case it
 * closes the dialog and shows the server's message.
 */
package unnamed;

import com.selrovan.model.ResponseWhole;
import com.selrovan.model.intf.StepInterface;
import com.selrovan.usersdk.YYHLoginActivity;
import com.selrovan.util.GlobalUtil;
import com.selrovan.util.PrefUtil;

public final class CellRegisterAndLoginStep implements StepInterface.CellRegisterStep {

    final YYHLoginActivity activity;

    public CellRegisterAndLoginStep(YYHLoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void doWhenSuccess(ResponseWhole responseWhole) {
        this.activity.net.registerAndLoginByCellNum(this.activity.cellRegisterLoginStep, YYHLoginActivity.getCellNumber(this.activity), PrefUtil.encode(YYHLoginActivity.getCellRegisterPsw(this.activity)), "");
    }

    @Override
    public final void doWhenFailed() {
        YYHLoginActivity.navigateTo(this.activity, YYHLoginActivity.getCurrentPage(this.activity), 0);
        GlobalUtil.dismissDialog();
    }

    @Override
    public final void doWhenBinded(ResponseWhole responseWhole) {
        GlobalUtil.dismissDialog();
        GlobalUtil.showToast(this.activity, responseWhole.message);
    }
}
