/*
 * GenericHandler for the amount-selection screen with null as its fourth superclass argument. Each
 * onResult ignores both strings and replaces PayActivity's umPayChargeCallBack with a new no-op
 * UmPayCallBack.
 */
package unnamed;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.ui.activity.SelectAmountActivity;

public final class UmPayTask extends com.fentenix.pay.mobile.iapppaysecservice.payplugin.generic.GenericHandler
{

	final SelectAmountActivity activity;


	
	public UmPayTask(SelectAmountActivity selectamountactivity, PayActivity payactivity, String s, String s1, int i, int j)
	{
		super(payactivity, s, s1, null, i, j);
		activity = selectamountactivity;
	}

	@Override
	public final void onResult(String s, String s1)
	{
		PayActivity.getInstance().umPayChargeCallBack = new UmPayCallBack(this);
	}
}
