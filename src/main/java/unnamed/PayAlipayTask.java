package unnamed;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.b_2;
import com.fentenix.pay.mobile.ui.activity.SelectAmountActivity;

public final class PayAlipayTask extends com.fentenix.pay.mobile.iapppaysecservice.payplugin.a.a
{

	final SelectAmountActivity activity;

	public PayAlipayTask(SelectAmountActivity selectamountactivity, PayActivity payactivity, b_2 channelinfo, int i, String action)
	{
		activity = selectamountactivity;
		// true and the final null are fixed, and i is forwarded unchanged.
		super(payactivity, channelinfo, true, i, action, null);
	}
}
