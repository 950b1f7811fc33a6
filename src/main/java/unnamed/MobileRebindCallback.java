package unnamed;

import com.fentenix.openid.BindMobileCallback;

final class MobileRebindCallback
    implements BindMobileCallback
{

    final AccountReregisterHandler owner;

    MobileRebindCallback(AccountReregisterHandler accountreregisterhandler)
    {
        super();
        owner = accountreregisterhandler;
    }

    @Override
    public final void onCallBack(int i, String s)
    {
        // isValidLocalFeeUserName runs before paySucc, but its result is not used and the
        // callback's arguments are ignored.
        owner.owner.payActivity.isValidLocalFeeUserName();
        owner.owner.payActivity.paySucc();
    }
}
