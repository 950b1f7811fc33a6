/*
 * NowHandler for the amount-selection screen that passes null as the superclass's fourth argument.
 * Its onResult replaces PayActivity's shared callBack with a no-op ResetCallBack, discarding the
 * previous one.
 */
package unnamed;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.ui.activity.SelectAmountActivity;

public final class SelectAmountPayTask extends com.fentenix.pay.mobile.iapppaysecservice.payplugin.nowpay.NowHandler{

	final SelectAmountActivity activity;

	public SelectAmountPayTask(SelectAmountActivity activity, PayActivity a, String s, String s1, int finalPrice, int type){
		super(a, s, s1, null, finalPrice, type);
		this.activity = activity;
	}
	
	@Override
	public void onResult() 
	{
		PayActivity.getInstance().callBack = new ResetCallBack(this);
	}
	
}
