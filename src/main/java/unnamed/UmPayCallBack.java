/*
 * No-op ICallBack that UmPayTask stores in PayActivity's umPayChargeCallBack field on each result.
 */
package unnamed;

import com.fentenix.pay.mobile.iapppaysecservice.activity.ICallBack;

final class UmPayCallBack
	implements ICallBack
{

	final UmPayTask owner;

	UmPayCallBack(UmPayTask umpaytask)
	{
		super();
		owner = umpaytask;
	}

	@Override
	public final void onCallBack()
	{
	}
}
