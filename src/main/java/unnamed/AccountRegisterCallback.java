package unnamed;

import com.fentenix.openid.IAccountCallback;
import com.fentenix.pay.mobile.iapppaysecservice.service.PayRequestManager;
import com.fentenix.pay.mobile.protocol.data.PassportData;
import com.fentenix.pay.mobile.protocol.request.PassportBindRequest;

final class AccountRegisterCallback
    implements IAccountCallback
{

    final AccountRegisterDialogListener owner;

    AccountRegisterCallback(AccountRegisterDialogListener accountregisterdialoglistener)
    {
        super();
        owner = accountregisterdialoglistener;
    }

    @Override
    public final void onCallBack(int i, String s, int j)
    {
        // Only code 34950 sends a passport bind with s as its data. Every other code goes straight
        // to paySucc, and j is not read.
        if(i == 34950)
        {
            PassportBindRequest passportbindrequest = new PassportBindRequest();
            passportbindrequest.init();
            PassportData passportdata = new PassportData();
            passportdata.setData(s);
            passportbindrequest.setPassportData(passportdata);
            // The chain continues in AccountActivateHandler, which opens mobile binding before
            // paySucc.
            PayRequestManager.getInstance().sendPassportBind(owner.payActivity, passportbindrequest, new AccountActivateHandler(this, owner.payActivity.mActivity, "\u6b63\u5728\u6fc0\u6d3b\u8d26\u6237\uff0c\u8bf7\u7a0d\u4faf..."));
            return;
        } else
        {
            owner.payActivity.paySucc();
            return;
        }
    }
}
