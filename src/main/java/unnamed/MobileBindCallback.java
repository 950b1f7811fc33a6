package unnamed;

import com.fentenix.openid.BindMobileCallback;

final class MobileBindCallback
    implements BindMobileCallback
{

    final AccountActivateHandler owner;

    MobileBindCallback(AccountActivateHandler accountactivatehandler)
    {
        super();
        owner = accountactivatehandler;
    }

    @Override
    public final void onCallBack(int i, String s)
    {
        // Ends in paySucc for any result code or message.
        owner.owner.owner.payActivity.paySucc();
    }
}
