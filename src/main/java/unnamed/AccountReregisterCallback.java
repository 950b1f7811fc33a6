package unnamed;

import android.widget.Toast;

import com.fentenix.openid.IAccountCallback;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;
import com.fentenix.pay.mobile.iapppaysecservice.service.PayRequestManager;
import com.fentenix.pay.mobile.protocol.data.PassportData;
import com.fentenix.pay.mobile.protocol.request.PassportBindRequest;

/**
 * Works like AccountRegisterCallback, except that a failed registration reopens registerUi instead
 * of finishing.
 */
public final class AccountReregisterCallback
    implements IAccountCallback
{

    final PayActivity payActivity;
    final Boolean isFirstEntry;

    public AccountReregisterCallback(PayActivity payactivity, Boolean boolean1)
    {
        super();
        payActivity = payactivity;
        isFirstEntry = boolean1;
    }

    @Override
    public final void onCallBack(int i, String s, int j)
    {
        // Code 34950 sends a passport bind with s as its data and continues in
        // AccountReregisterHandler.
        if(i == 34950)
        {
            PassportBindRequest passportbindrequest = new PassportBindRequest();
            passportbindrequest.init();
            PassportData passportdata = new PassportData();
            passportdata.setData(s);
            passportbindrequest.setPassportData(passportdata);
            PayRequestManager.getInstance().sendPassportBind(payActivity, passportbindrequest, new AccountReregisterHandler(this, payActivity.mActivity, "\u6b63\u5728\u6fc0\u6d3b\u8d26\u6237\uff0c\u8bf7\u7a0d\u4faf..."));
            return;
        }
        // ResourceHelper must be initialised before the string lookup. The same isFirstEntry goes
        // back to registerUi, so each failure reopens the same registration step.
        ResourceHelper.init(payActivity.mActivity);
        String message = ResourceHelper.getString("pay_account_ledreg_rereg", new Object[0]);
        android.widget.Toast.makeText(payActivity.mActivity, message, Toast.LENGTH_SHORT).show();
        PayActivity.registerUi(payActivity, isFirstEntry);
    }
}
