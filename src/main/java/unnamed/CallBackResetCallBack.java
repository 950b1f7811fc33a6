/*
 * ICallBack whose onCallBack does nothing. It keeps a reference to the CallBackTask that installed
 * it.
 */
package unnamed;

import com.fentenix.pay.mobile.iapppaysecservice.activity.ICallBack;

final class CallBackResetCallBack
	implements ICallBack
{

	final CallBackTask owner;

	CallBackResetCallBack(CallBackTask callbackmo9)
	{
		super();
		owner = callbackmo9;
	}

	@Override
	public final void onCallBack()
	{
	}
}
