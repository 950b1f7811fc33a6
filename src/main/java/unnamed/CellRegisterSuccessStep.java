/*
 * Handles the result of phone-number registration. On success it shows the decoded password in the
 * auto-tip view, navigates with arguments 1 and 2, and saves the password as the ticket. Failure
 * and the bound case both close the dialog, toast a message and go back to page 0.
 */
package unnamed;

import com.selrovan.model.ResponseWhole;
import com.selrovan.model.intf.StepInterface;
import com.selrovan.usersdk.YYHLoginActivity;
import com.selrovan.util.GlobalUtil;
import com.selrovan.util.PrefUtil;

public final class CellRegisterSuccessStep implements StepInterface.CellRegisterStep {

    final YYHLoginActivity activity;

    public CellRegisterSuccessStep(YYHLoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void doWhenSuccess(ResponseWhole responseWhole) {
        GlobalUtil.dismissDialog();
        YYHLoginActivity.getCellAutoTip(this.activity).setText("\u60a8\u7684\u624b\u673a\u53f7\u5df2\u6ce8\u518c\uff0c\u5bc6\u7801\u662f" + PrefUtil.decode(responseWhole.password) + "\uff0c\u4e3a\u4fbf\u4e8e\u8bb0\u5fc6\uff0c\u8bf7\u4fee\u6539\u5bc6\u7801");
        YYHLoginActivity.navigateTo(this.activity, 1, 2);
        // The saved value is responseWhole.password as received, not the decoded copy written into
        // the tip text above.
        YYHLoginActivity.setSavedTicket(this.activity, responseWhole.password);
    }

    @Override
    public final void doWhenFailed() {
        GlobalUtil.dismissDialog();
        GlobalUtil.showToast(this.activity, "\u624b\u673a\u53f7\u6ce8\u518c\u5931\u8d25\uff0c\u8bf7\u5c1d\u8bd5\u5176\u4ed6\u65b9\u5f0f\u6ce8\u518c");
        YYHLoginActivity.navigateTo(this.activity, YYHLoginActivity.getCurrentPage(this.activity), 0);
    }

    @Override
    public final void doWhenBinded(ResponseWhole responseWhole) {
        GlobalUtil.dismissDialog();
        // A null response only skips the toast; the dialog is still dismissed and the page still
        // changes.
        if (responseWhole != null) {
            GlobalUtil.showToast(this.activity, responseWhole.message);
        }
        YYHLoginActivity.navigateTo(this.activity, YYHLoginActivity.getCurrentPage(this.activity), 0);
    }
}
