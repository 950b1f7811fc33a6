/*
 * Mo9Handler for the amount-selection screen that passes null as the superclass's fourth argument.
 * Its onResult replaces PayActivity's shared callBack with a no-op CallBackResetCallBack,
 * discarding whatever callback was stored there.
 */
package unnamed;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.ui.activity.SelectAmountActivity;

public final class CallBackTask extends com.fentenix.pay.mobile.iapppaysecservice.payplugin.mo9.Mo9Handler
{

	final SelectAmountActivity activity;

	public CallBackTask(SelectAmountActivity selectamountactivity, PayActivity payactivity, String s, String pricingMessage, int i, int j)
	{
		super(payactivity, s, pricingMessage, null, i, j);
		activity = selectamountactivity;
	}

	@Override
	public final void onResult()
	{
		PayActivity.getInstance().callBack = new CallBackResetCallBack(this);
	}
}
